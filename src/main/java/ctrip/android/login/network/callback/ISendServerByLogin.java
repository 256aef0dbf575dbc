package ctrip.android.login.network.callback;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

/**
 * Sends a business request of the sign-in module through the app's business channel.
 */
public interface ISendServerByLogin {

    BusinessResponseEntity sendServer(BusinessRequestEntity entity, Class<?> entityClass);
}
