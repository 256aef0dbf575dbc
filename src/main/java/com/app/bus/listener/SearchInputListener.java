/*
 * Callbacks from a search input screen to its listener: tab and item selection, keyword typing,
 * clearing or choosing a station, date choice, reset, and the start and result of a train query,
 * all passed as plain strings.
 */
package com.app.bus.listener;

/**
 * 搜索输入监听接口
 */
public interface SearchInputListener {
    void onTabSelected(int position);
    void onKeywordInput(String keyword);
    void onItemSelected(int position, String code);
    void onStationCleared(String type);

    void onTextChanged(String keyword);

    void onStationSelected(String keyword);

    void onTrainQueryResult(String code, String departCode, String arriveName, String arriveCode, String date , String time);

    void onTrainQueryStart(String filterKeyword, String departCode, String arriveName, String arriveCode, String date, String trainNum);

    void onReset();

    void onDateSelected(String dateStr);
}
