package com.app.base.model.finance;

import java.io.Serializable;

/**
 * Answer of getNQhuaInfo, the credit line service.
 */
public class NQhuaInfo implements Serializable {
}
