package com.app.hotel.mvp.countdown;

public class CountDownPresenter {

    // TODO method onDestroy()  // HomeHotelQueryFragment.java:4799 countDownPresenter.onDestroy();

    // TODO method stopCountDown()  // HomeHotelQueryFragment.java:1711 countDownPresenter.stopCountDown();

    // TODO method startCountdown(String)  // HomeHotelQueryFragment.java:1697 countDownPresenter.startCountdown(orderListModel.getLastPayTime());

    // TODO method onDestroy()  // HomeHotelQueryFragment.java:4799 countDownPresenter.onDestroy();

    // TODO method startCountdown(String)  // HomeHotelQueryFragment.java:1697 countDownPresenter.startCountdown(orderListModel.getLastPayTime());

    // TODO method stopCountDown()  // HomeHotelQueryFragment.java:1711 countDownPresenter.stopCountDown();
    // TODO method onDestroy()  // HomeHotelQueryFragment.java:4799 countDownPresenter.onDestroy();

    // TODO method startCountdown(String)  // HomeHotelQueryFragment.java:1697 countDownPresenter.startCountdown(orderListModel.getLastPayTime());

    // TODO method stopCountDown()  // HomeHotelQueryFragment.java:1711 countDownPresenter.stopCountDown();
    // TODO method onDestroy()  // HomeHotelQueryFragment.java:4799 countDownPresenter.onDestroy();

    // TODO method startCountdown(String)  // HomeHotelQueryFragment.java:1697 countDownPresenter.startCountdown(orderListModel.getLastPayTime());

    // TODO method stopCountDown()  // HomeHotelQueryFragment.java:1711 countDownPresenter.stopCountDown();
}
