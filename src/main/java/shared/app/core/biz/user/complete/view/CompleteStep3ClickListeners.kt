package shared.app.core.biz.user.complete.view

import android.view.View
import com.pelrotia.moremo.biz.common.dialog.CommonSingleChoiceDialog
import com.pelrotia.moremo.biz.common.dialog.JobSelectDialog
import com.pelrotia.moremo.biz.user.UserConfig
import com.pelrotia.moremo.biz.user.completeInfo.view.CompleteUserInfoFragment3

/*
 * The click listeners of step 3 of the old registration (CompleteUserInfoFragment3): each opens the picker of its
 * field, on the list UserConfig holds, and hands the choice to the fragment's onXxxSelected.
 */

class HeightClickListener(private val fragment: CompleteUserInfoFragment3) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonSingleChoiceDialog.showChoiceDialog("身高", UserConfig.getHeightList(), fragment.parentFragmentManager) { fragment.onHeightSelected(it) }
    }
}

class WeightClickListener(private val fragment: CompleteUserInfoFragment3) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonSingleChoiceDialog.showChoiceDialog("体重", UserConfig.getWeightList(), fragment.parentFragmentManager) { fragment.onWeightSelected(it) }
    }
}

class EducationClickListener(private val fragment: CompleteUserInfoFragment3) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonSingleChoiceDialog.showChoiceDialog("学历", UserConfig.getEducationList(), fragment.parentFragmentManager) { fragment.onEducationSelected(it) }
    }
}

class IncomeClickListener(private val fragment: CompleteUserInfoFragment3) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonSingleChoiceDialog.showChoiceDialog("月薪", UserConfig.getIncomeList(), fragment.parentFragmentManager) { fragment.onIncomeSelected(it) }
    }
}

class JobClickListener(private val fragment: CompleteUserInfoFragment3) : View.OnClickListener {
    override fun onClick(v: View?) {
        JobSelectDialog.showCitySelectDialog(fragment.binding.job.getRightText(), fragment.parentFragmentManager) { fragment.onJobSelected(it) }
    }
}
