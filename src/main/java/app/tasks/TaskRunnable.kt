/*
 * Runs one of two deferred jobs chosen by type. Type 0 takes an n_2 out of the c and d collections
 * of its b while holding b.b's lock, then passes the m_2 argument to its q and to f.m. Any other
 * type posts a CropViewClickRunnable with mode 1 onto the crop view's queue.
 */
package app.tasks

import androidx.camera.camera2.internal.m_2
import androidx.camera.camera2.internal.n_2
import app.runnables.CropViewClickRunnable
import com.yalantis.ucrop.view.UCropView
import java.util.Objects
import kotlin.jvm.internal.Ref

class TaskRunnable(
    val type: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val session = target as n_2
                val closedSession = argument as m_2

                // The n_2 leaves both collections in one locked step, before the calls below run.
                synchronized(session.b.b) {
                    session.b.c.remove(session)
                    session.b.d.remove(session)
                }
                session.q(closedSession)
                Objects.requireNonNull(session.f)
                session.f.m(closedSession)
            }
            else -> {
                val cropView = target as UCropView
                val activityRef = argument as Ref.ObjectRef<*>
                cropView.post(CropViewClickRunnable(1, cropView, activityRef))
            }
        }
    }
}
