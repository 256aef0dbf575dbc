package com.app.base.loacltab.model;

import java.io.Serializable;

/**
 * The local (destination) tab data of the home tab bar, as the server sends it.
 */
public class HomePageDestinationTabData implements Serializable {
}
