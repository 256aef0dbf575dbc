package com.app.base.model;

import java.io.Serializable;

/**
 * What the server gives to share a merged grab order.
 */
public class ServerShareInfoModel implements Serializable {
}
