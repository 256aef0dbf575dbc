package ctrip.android.pay.paybase.utils.view

/**
 * Lottie view factory the app provides to the pay module.
 */
interface ILottieViewProvider
