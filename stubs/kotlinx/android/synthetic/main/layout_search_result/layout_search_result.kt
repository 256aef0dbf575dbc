// Stands in for the Kotlin Android Extensions synthetic view properties of layout layout_search_result.
package kotlinx.android.synthetic.main.layout_search_result

import com.app.main.R

val android.app.Activity.emptyLayout: android.view.View get() = findViewById<android.view.View>(R.id.emptyLayout)!!
val androidx.fragment.app.Fragment.emptyLayout: android.view.View get() = requireView().findViewById<android.view.View>(R.id.emptyLayout)!!
val android.app.Dialog.emptyLayout: android.view.View get() = findViewById<android.view.View>(R.id.emptyLayout)!!
val android.view.View.emptyLayout: android.view.View get() = findViewById<android.view.View>(R.id.emptyLayout)!!
val android.app.Activity.ivBack: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBack)!!
val androidx.fragment.app.Fragment.ivBack: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.ivBack)!!
val android.app.Dialog.ivBack: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBack)!!
val android.view.View.ivBack: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBack)!!
val android.app.Activity.mBannerLayout: android.view.ViewGroup get() = findViewById<android.view.ViewGroup>(R.id.mBannerLayout)!!
val androidx.fragment.app.Fragment.mBannerLayout: android.view.ViewGroup get() = requireView().findViewById<android.view.ViewGroup>(R.id.mBannerLayout)!!
val android.app.Dialog.mBannerLayout: android.view.ViewGroup get() = findViewById<android.view.ViewGroup>(R.id.mBannerLayout)!!
val android.view.View.mBannerLayout: android.view.ViewGroup get() = findViewById<android.view.ViewGroup>(R.id.mBannerLayout)!!
val android.app.Activity.mClearInput: android.view.View get() = findViewById<android.view.View>(R.id.mClearInput)!!
val androidx.fragment.app.Fragment.mClearInput: android.view.View get() = requireView().findViewById<android.view.View>(R.id.mClearInput)!!
val android.app.Dialog.mClearInput: android.view.View get() = findViewById<android.view.View>(R.id.mClearInput)!!
val android.view.View.mClearInput: android.view.View get() = findViewById<android.view.View>(R.id.mClearInput)!!
val android.app.Activity.mSearchArea: android.view.View get() = findViewById<android.view.View>(R.id.mSearchArea)!!
val androidx.fragment.app.Fragment.mSearchArea: android.view.View get() = requireView().findViewById<android.view.View>(R.id.mSearchArea)!!
val android.app.Dialog.mSearchArea: android.view.View get() = findViewById<android.view.View>(R.id.mSearchArea)!!
val android.view.View.mSearchArea: android.view.View get() = findViewById<android.view.View>(R.id.mSearchArea)!!
val android.app.Activity.mSearchText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mSearchText)!!
val androidx.fragment.app.Fragment.mSearchText: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.mSearchText)!!
val android.app.Dialog.mSearchText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mSearchText)!!
val android.view.View.mSearchText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mSearchText)!!
val android.app.Activity.mTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout)!!
val androidx.fragment.app.Fragment.mTabLayout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout)!!
val android.app.Dialog.mTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout)!!
val android.view.View.mTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout)!!
val android.app.Activity.mViewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.mViewPager)!!
val androidx.fragment.app.Fragment.mViewPager: androidx.viewpager2.widget.ViewPager2 get() = requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.mViewPager)!!
val android.app.Dialog.mViewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.mViewPager)!!
val android.view.View.mViewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.mViewPager)!!
