/*
 * Returns the default value for the kind fixed at construction, evaluating only that kind's branch
 * on each invoke. Branches return constants, new objects, values read from other holders, or
 * Method objects found by reflection. Kinds 15, 23 and 27 always throw instead of returning. Kinds
 * 5, 6, 7 and 10 build a new object on every call, and the reflective kinds repeat their lookup on
 * every call.
 */
package app.ui.compose

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import java.lang.reflect.Method
import java.util.UUID
import kotlin.KotlinNothingValueException
import kotlinx.serialization.json.JsonElementSerializer
import org.koin.viewmodel.BundleExtKt

// Default-value factories; kind selects which value is produced.
class DefaultValueProvider(@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Shared by kind 28 and the last branch, it stays null unless a lookup succeeds, so either
        // branch returns null on failure.
        var method: Method? = null
        when (kind) {
            0 -> return 1.0f
            1 -> {
                LayoutLocals.modifierLocal
                return true
            }
            2 -> return s3.f_2(48f)
            3 -> {
                ComponentLocals.compositionLocal
                return false
            }
            4 -> return DefaultContent.instance
            // Each call yields a new random UUID, so repeated calls do not reuse one value.
            5 -> return UUID.randomUUID()
            6 -> return DefaultConfig()
            7 -> return DefaultStyle()
            8 -> return s3.f_2(0f)
            9 -> return i1.q0_2.a
            10 -> return TypeScale(
                i1.p0_2.d,
                i1.p0_2.e,
                i1.p0_2.f,
                i1.p0_2.g,
                i1.p0_2.h,
                i1.p0_2.i,
                i1.p0_2.m,
                i1.p0_2.n,
                i1.p0_2.o,
                i1.p0_2.a,
                i1.p0_2.b,
                i1.p0_2.c,
                i1.p0_2.j,
                i1.p0_2.k,
                i1.p0_2.l
            )
            11 -> return gb.d_2.e.c(2147418112) + 65536
            12 -> return BundleExtKt.a()
            13 -> return h0.e0_2(0)
            14 -> {
                val zero = 0.0f
                val converter = z.d_2.j
                val animatable = z.c_2(zero, converter, null, 12)
                return h1.p_2(animatable)
            }
            15 -> {
                // Kind 15 calls j1.t.d with the message and then throws, so it never returns a
                // value.
                j1.t.d("Unexpected call to default provider")
                throw KotlinNothingValueException()
            }
            16 -> return JsonElementSerializer.b()
            17 -> return JsonElementSerializer.c()
            18 -> return JsonElementSerializer.d()
            19 -> return JsonElementSerializer.e()
            20 -> return JsonElementSerializer.f()
            21 -> return yb.d0_2()
            22 -> return null
            23 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            24 -> {
                q0.s_2.a
                return null
            }
            25 -> return s3.j_2(0L)
            26 -> return s3.j_2(0L)
            27 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            28 -> {
                // Hidden API lookup; any failure leaves the result null.
                try {
                    // getDeclaredMethod also finds non-public methods declared on SQLiteDatabase
                    // itself, and isAccessible = true lets callers invoke one that is not public.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                }
                return method
            }
            else -> {
                // Hidden API lookup; any failure leaves the result null.
                try {
                    // Any kind outside 0 through 28, negatives included, lands here. It reads a
                    // Method from r6.b_2.h, then looks up beginTransaction taking (int,
                    // SQLiteTransactionListener, int, CancellationSignal) on that Method's return
                    // type. A null Method or return type, a failed cast or a missing method all
                    // end with null, since every Throwable is caught.
                    val value = (r6.b_2.h as qa.j_2).value as Method?
                    if (value != null) {
                        val returnType = value.returnType
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                }
                return method
            }
        }
    }
}
