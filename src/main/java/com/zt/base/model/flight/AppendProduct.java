package com.zt.base.model.flight;

import java.io.Serializable;

/** An extra product bought with a flight order; no caller reads its fields. */
public class AppendProduct implements Serializable {
}
