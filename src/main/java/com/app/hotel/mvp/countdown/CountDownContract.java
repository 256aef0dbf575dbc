package com.app.hotel.mvp.countdown;

public interface CountDownContract {

}
