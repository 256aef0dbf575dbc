package ctrip.business;

import java.io.Serializable;

/**
 * Base of the beans carried by a business (SOTP) request and its response.
 */
public class CtripBusinessBean implements Serializable {
}
