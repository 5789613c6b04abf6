/*
 * Lets an Int property animator read and write a CircleProgressView's progress, reporting 0 for a
 * null view and ignoring null views or values.
 */
package gift.combo.dialog

import android.util.Property
import com.pelrotia.moremo.image.widget.CircleProgressView

class ProgressProperty(type: Class<Int>, name: String) :
    Property<CircleProgressView, Int>(type, name) {
    override fun get(view: CircleProgressView?): Int? {
        return view?.progress ?: 0
    }

    override fun set(view: CircleProgressView?, value: Int?) {
        if (view != null && value != null) {
            view.progress = value
        }
    }

}
