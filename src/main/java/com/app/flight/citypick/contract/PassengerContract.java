/*
 * Declares the view and presenter for managing passengers. The presenter saves a list, deletes by
 * userId, searches by name, reloads data and adds single PassengerModel entries. The view reacts
 * with a passenger list, an empty state or an update notice.
 */
package com.app.flight.citypick.contract;

import com.app.base.model.PassengerModel;
import com.app.base.mvp.BasePresenter;
import com.app.base.mvp.BaseView;

import java.util.List;

public interface PassengerContract {


    /**
     * View 抽象视图接口
     */
    interface PassengerView extends BaseView<PassengerPresenter> {


        /**
         * 查询成功 显示乘机人列表数据
         *
         * @param dataList List<PassengerModel>
         */
        void showPassengers(List<PassengerModel> dataList);

        /**
         * 乘机人数据为空
         */
        void onPassengersEmpty();

        /**
         * 乘机人数据更新成功
         */
        void onPassengerUpdated();
    }


    /**
     * Presenter 抽象方法集合
     */
    interface PassengerPresenter extends BasePresenter {

        /**
         * 保存修改后的乘客信息
         */
        void savePassengers(List<PassengerModel> passengerList);

        /**
         * 删除传入userId的乘客信息
         */
        void deletePassenger(String userId);

        /**
         * 查询乘客信息
         */
        void queryPassenger(String passengerName);


        /**
         * 重新加载乘客信息列表
         */

        void refreshPassengers(List<PassengerModel> data);


        /**
         * Takes one PassengerModel, unlike savePassengers and refreshPassengers, which take whole
         * lists.
         */
        void addPassenger(PassengerModel passengerModel);
    }
}
