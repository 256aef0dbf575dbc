package com.app.base.uc;

public class AnimationHelper {

    // TODO method overShootAnimation(TextView)  // HotelFunctionViewHelper.java:105 AnimationHelper.overShootAnimation(txtHint);
    // TODO method overShootAnimation(TextView)  // HotelFunctionViewHelper.java:105 AnimationHelper.overShootAnimation(txtHint);
    // TODO method overShootAnimation(TextView)  // HotelFunctionViewHelper.java:105 AnimationHelper.overShootAnimation(txtHint);
    // TODO method overShootAnimation(TextView)  // HotelFunctionViewHelper.java:105 AnimationHelper.overShootAnimation(txtHint);
}
