// Stands in for the Kotlin Android Extensions synthetic view properties of layout zt_train_view_vip_task.
package kotlinx.android.synthetic.main.zt_train_view_vip_task.view

import com.app.main.R

val android.view.View.ivTaskArrow1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivTaskArrow1)!!
val android.view.View.ivTaskArrow2: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivTaskArrow2)!!
val android.view.View.ivTaskIcon1: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivTaskIcon1)!!
val android.view.View.ivTaskIcon2: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivTaskIcon2)!!
val android.view.View.llLeft: android.view.View get() = findViewById<android.view.View>(R.id.llLeft)!!
val android.view.View.llRight: android.view.View get() = findViewById<android.view.View>(R.id.llRight)!!
val android.view.View.tvDesc1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvDesc1)!!
val android.view.View.tvDesc2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvDesc2)!!
val android.view.View.tvTitle1: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle1)!!
val android.view.View.tvTitle2: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle2)!!
val android.view.View.viewLine: android.view.View get() = findViewById<android.view.View>(R.id.viewLine)!!
