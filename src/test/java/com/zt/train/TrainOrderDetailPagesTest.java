/*
 * Replaces the OkHttp client held by the CTHTTPClient singleton with one whose interceptor builds
 * every response itself. It then opens the two older order detail pages with a parsed copy of
 * ORDER and checks the rendered ticket, insurance and dialogs. The swap happens in @Before and is
 * undone in @After, so each test sees the intercepted client and the original is put back
 * afterwards. The answer field lets a test change the body served for the detail call before its
 * page starts. orderIntent always parses the unchanged ORDER, so the intent's order and the served
 * detail can differ.
 */
package com.zt.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.base.model.train6.Order;
import com.app.main.Started;
import com.zt.train.activity.OrderDetailActivity;
import com.zt.train.activity.OrderDetailV1Activity;

import ctrip.android.httpv2.CTHTTPClient;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The older train order detail pages, opened with the order as the order list passes it. The order service
 * answers the order's detail (a stand-in of its server on the HTTP client) and fails every other call.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderDetailPagesTest {

    /**
     * One order with one ticket whose refundable and resignable flags are both false, plus one
     * insurance entry. The refund and resign dialog checks rely on those two false flags.
     */
    private static final String ORDER = "{\"sequence_no\":\"E123456789\",\"orderNumber\":\"T100\",\"status\":1,"
            + "\"from_name\":\"北京南\",\"to_name\":\"上海虹桥\",\"departure_at\":\"2026-12-25 08:00\",\"tickets\":[{"
            + "\"sequence_no\":\"E123456789\",\"seat_type_name\":\"二等座\",\"seat_number\":\"05车12号\",\"passenger\":{\"name\":\"张三\"},"
            + "\"refundable\":false,\"resignable\":false,\"train\":{\"code\":\"G1\",\"from_name\":\"北京南\",\"to_name\":\"上海虹桥\","
            + "\"departure_date\":\"2026-12-25\",\"departure_time\":\"08:00\",\"arrival_time\":\"12:30\"}}],"
            + "\"saleInsurance\":[{\"insuranceId\":\"I1\",\"insuranceName\":\"出行保障\",\"insuranceDesc\":\"¥20/人\"}]}";

    /**
     * Reflective handle on the singleton's private okHttpClient field, so restoreClient can put
     * realClient back through it.
     */
    private Field clientField;
    private Object realClient;
    /**
     * Body served for the detail call. JUnit creates a new instance for each test, so it starts as
     * ORDER every time, and a test may rewrite it before starting its page.
     */
    private String answer = ORDER;

    @Before
    public void answerOrderDetail() throws Exception {
        clientField = CTHTTPClient.class.getDeclaredField("okHttpClient");
        clientField.setAccessible(true);
        realClient = clientField.get(CTHTTPClient.getInstance());
        // The interceptor never calls chain.proceed, so no request leaves the process.
        clientField.set(CTHTTPClient.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only a path ending in the detail endpoint gets 200 with the answer. Every other call
            // gets 500 with an empty body, so any other request the pages send fails.
            boolean detail = chain.request().url().encodedPath().endsWith("/17644/json/queryOrderDetail");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(detail ? 200 : 500).message(detail ? "OK" : "Server Error")
                    .body(ResponseBody.create(detail ? answer : "", MediaType.get("application/json"))).build();
        }).build());
    }

    @After
    public void restoreClient() throws Exception {
        clientField.set(CTHTTPClient.getInstance(), realClient);
    }

    private static Intent orderIntent(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("Order", JSON.parseObject(ORDER, Order.class));
    }


    @Test
    public void orderDetailShowsTheOrdersTicketsInsuranceAndWhyOneCannotBeRefunded() {
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, orderIntent(OrderDetailActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        // Waiting for the passenger name lets the detail request finish and the page render before
        // its fields are read.
        Started.waitForText(root, "张三");
        assertEquals("G1", ((TextView) root.findViewById(R.id.txtTrainNo)).getText().toString());
        assertEquals("北京南", ((TextView) root.findViewById(R.id.txtStartStation)).getText().toString());
        assertEquals("上海虹桥", ((TextView) root.findViewById(R.id.txtDesStation)).getText().toString());
        assertEquals("E123456789", ((TextView) root.findViewById(R.id.txtShortOrderNo)).getText().toString());
        // The insurance the answer offers shows with its price.
        Started.waitForText(root, "出行保障");
        Started.waitForText(root, "¥20/人");

        // The ticket cannot be refunded and the server gave no reason: the page says so itself.
        root.findViewById(R.id.txtTicketRefund).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("这张票暂时不能退哦~", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void orderDetailV1ShowsTheOrdersTicketsAndWhyOneCannotBeResigned() {
        OrderDetailV1Activity page = Robolectric.buildActivity(OrderDetailV1Activity.class, orderIntent(OrderDetailV1Activity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        Started.waitForText(root, "张三");
        assertEquals("G1", ((TextView) root.findViewById(R.id.txtTrainNo)).getText().toString());
        assertEquals("05车12号二等座", ((TextView) root.findViewById(R.id.txtTicketSeat)).getText().toString());

        root.findViewById(R.id.txtTicketResign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("这张票暂时不能改签哦~", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void orderDetailV1AddsAnInsuranceWithADecimalPriceToTheTotal() {
        // Adds unPayAmount and an empty priceDetail after status, and gives the insurance a price
        // of 2.5. Each replace target occurs once in ORDER, so each replace changes one place.
        answer = ORDER.replace("\"status\":1,", "\"status\":1,\"unPayAmount\":1,\"priceDetail\":[],")
                .replace("\"insuranceDesc\":\"¥20/人\"", "\"insuranceDesc\":\"¥2.5/人\",\"insurancePrice\":\"2.5\"");
        OrderDetailV1Activity page = Robolectric.buildActivity(OrderDetailV1Activity.class, orderIntent(OrderDetailV1Activity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        Started.waitForText(root, "¥2.5/人");

        // Appending the insurance for the single passenger adds 2.5 × 1, and the total keeps the
        // fraction as ¥2.5元.
        root.findViewById(R.id.sbtnAppend).performClick();
        assertEquals("¥2.5元", ((TextView) root.findViewById(R.id.txtOrderPrice)).getText().toString());
        root.findViewById(R.id.layPrice).performClick();
        // The price breakdown shows the insurance line as unit price times passenger count equals
        // its sum.
        Started.waitForText(root, "¥2.5 * 1 = 2.5");
    }
}
