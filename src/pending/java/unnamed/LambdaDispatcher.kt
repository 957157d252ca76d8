package unnamed

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.database.actions.j1_2
import app.database.actions.k1_2
import app.database.actions.m_2
import app.database.actions.n_2
import app.database.actions.w1_2
import c3.g_2
import c3.x_2
import c3.z_2
import j1.b_2
import j1.q1_2
import p6.SQLiteStatement
import s3.c_2
import v2.n1_2
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class LambdaDispatcher(private val kind: Int) : (Any?) -> Any? {

    /**
     * The cast in each branch must match the argument type that the matching kind is paired with.
     * A mismatch throws ClassCastException when invoked rather than at construction.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 20 configure a NavArgumentBuilder. They differ only in the type they set
            // and in whether nullable is set to true, set to false, or left untouched.
            0 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            1 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            2 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            3 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            4 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.BoolType; builder.nullable = false; Unit }
            5 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.BoolType; builder.nullable = false; Unit }
            6 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            7 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            8 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            9 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            10 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            11 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            12 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            13 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            14 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            15 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            16 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            17 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            18 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            19 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; builder.nullable = true; Unit }
            20 -> { val builder = p1 as NavArgumentBuilder; builder.type = NavType.StringType; Unit }
            21 -> { ProcessCameraProvider.Companion.b(p1 as Void?) }
            // This steps the statement once, and the resulting Boolean is returned as the lambda's
            // result.
            22 -> { val statement = p1 as SQLiteStatement; statement.step() }
            23 -> {
                val statement = p1 as SQLiteStatement
                // This reads column 0 of every row, narrowed from Long to Int. Duplicate values
                // collapse in the set, and no rows yield an empty set.
                buildSet { while (statement.step()) { add(statement.getLong(0).toInt()) } }
            }
            24 -> { (p1 as u2.o0_2).b(); Unit }
            25 -> { p1 as s2.o0_2; Unit }
            26 -> { p1 as Long; Unit }
            27 -> {
                val scope = p1 as q1_2
                n_2.a
                val context = b_2.w(scope, AndroidCompositionLocals_androidKt.b) as Context
                val density = b_2.w(scope, n1_2.h) as c_2
                val configuration = b_2.w(scope, k1_2.a) as j1_2?
                if (configuration == null) null else m_2(context, density, configuration.a, configuration.b)
            }
            28 -> { x_2.d(p1 as z_2, g_2.c); Unit }
            else -> { val index = p1 as Int; w1_2(index) }
        }
    }
}
