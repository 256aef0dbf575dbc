package ctrip.business;

import java.io.Serializable;

/**
 * Base of the framework's view models: plain data that can be kept with the page.
 */
public class ViewModel implements Serializable {
}
