package com.app.base.model;

import java.io.Serializable;

public class WebDataModel implements Serializable {
}
