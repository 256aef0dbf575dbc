/*
 * Builds a train with two seats, one with 21 tickets and one sold out, and a query three days
 * ahead. It starts the booking page and the order form with these as intent extras under
 * Robolectric and checks what each page renders. Both tests drain the main looper after setup, so
 * work posted during setup runs before the assertions. The order form test also passes five
 * passengers and clicks the add button to see a sixth refused.
 */
package com.zt.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.model.Passenger;
import com.app.base.model.Station;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.app.base.utils.DateUtil;
import com.app.main.Started;
import com.zt.base.model.train6.Seat;
import com.zt.train.activity.TBOrderInputActivity;
import com.zt.train.activity.TrainBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** The older booking page and its 12306 order form, started with the extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class TrainBookPagesTest {

    private static Station station(String name, String code) {
        Station station = new Station();
        station.setName(name);
        station.setCode(code);
        return station;
    }

    /**
     * Code and ztcode are both set to the same code, and the seat is bookable exactly when amount
     * is positive. So seat("一等座", "M", 0, 933.5) comes out unbookable, which is why the booking
     * page test expects the rob label on that row.
     */
    private static Seat seat(String name, String code, int amount, double price) {
        Seat seat = new Seat();
        seat.setName(name);
        seat.setCode(code);
        seat.setZtcode(code);
        seat.setAmount(amount);
        seat.setPrice(price);
        seat.setBookable(amount > 0);
        return seat;
    }

    /**
     * Seat data both tests share: the second-class seat has 21 tickets at 553 and the first-class
     * seat none at 933.5. The caller supplies the date so it matches the query's date.
     */
    private static Train train(String date) {
        Train train = new Train();
        train.setCode("G101");
        train.setFrom_name("北京南");
        train.setTo_name("上海虹桥");
        train.setDeparture_date(date);
        train.setDeparture_time("06:43");
        train.setArrival_time("12:40");
        train.setSeats(new ArrayList<>(Arrays.asList(seat("二等座", "O", 21, 553), seat("一等座", "M", 0, 933.5))));
        return train;
    }

    @Test
    public void bookingPageShowsTheTrainAndItsSeats() {
        Calendar day = DateUtil.today();
        // Three days after today keeps the departure date in the future on whatever day the test
        // runs.
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = DateUtil.formatDate(day, "yyyy-MM-dd");
        TrainQuery query = new TrainQuery(station("北京", "BJP"), station("上海", "SHH"), date);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainBookActivity.class)
                .putExtra("train", train(date)).putExtra("trainQuery", query);
        TrainBookActivity page = Robolectric.buildActivity(TrainBookActivity.class, intent).setup().get();
        // Idling the main looper runs what the page posted during setup, so asynchronously filled
        // views are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();

        assertNotNull(Started.withText(root, "G101"));
        assertEquals("北京南", ((TextView) page.findViewById(R.id.fromStation)).getText().toString());
        assertEquals("06:43", ((TextView) page.findViewById(R.id.fromTime)).getText().toString());
        assertEquals("上海虹桥", ((TextView) page.findViewById(R.id.toStation)).getText().toString());
        // The seat rows: name, price, tickets left, and book or rob.
        View economy = Started.rowWithText(root, "二等座");
        assertNotNull(economy);
        // Whole prices show without a fraction (553.0 renders as ¥553), while 933.5 keeps its
        // fraction below.
        assertNotNull(Started.withText(economy, "¥553"));
        assertNotNull(Started.withText(economy, "21张"));
        assertNotNull(Started.withText(economy, "预订"));
        View firstClass = Started.rowWithText(root, "一等座");
        assertNotNull(Started.withText(firstClass, "¥933.5"));
        assertNotNull(Started.withText(firstClass, "抢票"));
    }

    @Test
    public void orderFormShowsTheSeatAndRefusesOneTooManyPassengers() {
        Calendar day = DateUtil.today();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = DateUtil.formatDate(day, "yyyy-MM-dd");
        Train train = train(date);
        ArrayList<Passenger> passengers = new ArrayList<>();
        // Five passengers fill the form to its limit. Each id number differs in one digit, taken
        // from the list size before the add, so the digits run 0 through 4.
        for (String name : new String[]{"张一", "张二", "张三", "张四", "张五"}) {
            Passenger passenger = new Passenger();
            passenger.setName(name);
            passenger.setId_type("1");
            passenger.setId_no("1101011990010" + passengers.size() + "1234");
            passenger.setTicket_type("1");
            passengers.add(passenger);
        }
        // As TrainNavigator.openPassengerOrderInput starts the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBOrderInputActivity.class)
                .putExtra("train", train).putExtra("cq", new TrainQuery(station("北京", "BJP"), station("上海", "SHH"), date))
                .putExtra("seat", train.getSeats().get(0)).putExtra("passengers", passengers);
        TBOrderInputActivity page = Robolectric.buildActivity(TBOrderInputActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();

        assertEquals("G101", ((TextView) root.findViewById(R.id.txtTrainNo)).getText().toString());
        assertEquals("二等座", ((TextView) root.findViewById(R.id.txtSeatType)).getText().toString());
        // The form puts a space after the currency sign, unlike the booking page's ¥553.
        assertEquals("¥ 553", ((TextView) root.findViewById(R.id.txtSeatPrice)).getText().toString());
        assertNotNull(Started.withText(root, "张五"));

        // A 12306 order takes five passengers at most: a sixth is refused with the limit.
        ShadowToast.reset();
        root.findViewById(R.id.list_linear_layout_right_button).performClick();
        assertEquals("最多只能添加5位乘客", ShadowToast.getTextOfLatestToast());
        // The rows container still holds five children, so the refused click added no row.
        assertEquals(5, ((LinearLayout) root.findViewById(R.id.list_linear_layout_rows)).getChildCount());
    }
}
