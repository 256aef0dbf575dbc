package com.app.base.calender;

import java.io.Serializable;

/**
 * One day cell of a calendar month. No caller reads its fields yet.
 */
public class DayEntity implements Serializable {
}
