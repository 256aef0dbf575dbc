package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * Whether the mobile phone of the user's 12306 account is verified.
 */
public class TrainCheckModel implements Serializable {
}
