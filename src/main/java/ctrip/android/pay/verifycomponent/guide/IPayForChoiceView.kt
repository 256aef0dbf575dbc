/*
 * Describes the screen a PayForChoicePresenter fills: title, description and image type, a
 * subdescription with its visibility, button texts with click listeners, and an OperationCallback
 * the view stores so the presenter can read it back later.
 */
package ctrip.android.pay.verifycomponent.guide

import android.view.View
import android.widget.TextView

/**
 * 指纹引导界面
 */
interface IPayForChoiceView{

    fun setDescription(description:String)

    fun setDsecriptionImg(type:Int=0)

    fun setSubDescription(description: CharSequence,visibility :Int)

    fun setRightButtonText(description: String)

    fun setLeftButtonText(description: String)

    fun setPositiveButton(text:String,listener: View.OnClickListener)

    fun setNegativeButton( text:String,listener: View.OnClickListener)

    fun getPositiveButton():TextView

    fun setTitle(description: String)

    fun setOperationCallback(operationCallback: PayForChoiceFragment.OperationCallback?)

    fun getOperationCallback():PayForChoiceFragment.OperationCallback?
}
