package reporting

import timber.log.Timber

/**
 * The app's log and error-report entry points, written over Timber. The shrunk build kept these
 * calls but often not their messages, so each member logs what its callers pass at its level; a
 * call with neither message nor throwable logs nothing.
 */
object ErrorReporterHolder {

    /** The reporter behind the holder, reached under the names the callers use. */
    @JvmStatic
    val instance: ErrorReporter get() = ErrorReporter
    /**
     * All three names return the same ErrorReporter object.
     */
    val reporter: ErrorReporter get() = ErrorReporter
    val errorReporter: ErrorReporter get() = ErrorReporter

    fun debug(message: String? = null) = Timber.d(message)
    fun info(message: String? = null) = Timber.i(message)
    fun warn(message: String? = null) = Timber.w(message)
    fun error(message: String? = null) = Timber.e(message)
    fun exception(t: Throwable? = null) = Timber.e(t)

    fun logDebug(message: String? = null) = Timber.d(message)
    /**
     * The lambda is evaluated on every call, whether or not any Timber tree is planted.
     */
    fun logDebug(message: () -> String?) = Timber.d(message())
    fun logSuccess(message: String? = null) = Timber.i(message)
    fun logWarning(message: String? = null) = Timber.w(message)
    /**
     * A failure logs at warn level, not at error.
     */
    fun logFailure(message: String? = null) = Timber.w(message)
    fun logError(message: String? = null) = Timber.e(message)
    fun logException(t: Throwable? = null) = Timber.e(t)
    fun reportError(t: Throwable? = null) = Timber.e(t)
    fun reportNonFatal(t: Throwable? = null) = Timber.e(t)
    fun reportFailure(t: Throwable? = null) = Timber.e(t)
}

/**
 * Reports errors through Timber; [ErrorReporterHolder] hands it out.
 */
object ErrorReporter {

    /**
     * Lets ErrorReporter() stand for the object itself.
     */
    operator fun invoke(): ErrorReporter = this

    fun report(t: Throwable? = null) = Timber.e(t)
    fun reportError(t: Throwable? = null) = Timber.e(t)
    /**
     * Despite its name, this only logs the throwable at error level.
     */
    fun resetAll(t: Throwable? = null) = Timber.e(t)
    fun logException(t: Throwable? = null) = Timber.e(t)
    fun logError(message: String? = null) = Timber.e(message)
    fun log(message: String? = null) = Timber.i(message)
    fun g(message: String? = null) = Timber.i(message)
    fun i(message: String? = null) = Timber.i(message)
    /**
     * j logs at warn level, while g, i and log log at info.
     */
    fun j(message: String? = null) = Timber.w(message)
}
