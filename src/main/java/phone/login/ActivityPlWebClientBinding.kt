package phone.login

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of activity_pl_web_client.xml (an agreement page): toolbar, progress and web content. */
class ActivityPlWebClientBinding(
    val root: ConstraintLayout,
    val back: AppCompatImageView,
    val progress: ProgressBar,
    val toolbar: ConstraintLayout,
    val tvWebTitle: AppCompatTextView,
    val webContent: FrameLayout
) {
    val rootLayout: ConstraintLayout get() = root
    val progressView: ProgressBar get() = progress
    val titleView: AppCompatTextView get() = tvWebTitle
    val backView: AppCompatImageView get() = back
    val webContainer: FrameLayout get() = webContent
}

/** The agreement page's views as PhoneLoginWebClientActivity names them. */
typealias WebBinding = ActivityPlWebClientBinding
