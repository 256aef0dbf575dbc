/*
 * Response body for the label request, carrying the user's label list.
 */
package com.app.base.user.data;

import com.app.base.core.api.res.ZTBaseResponse;

import java.util.List;

public class UserLabelResponse extends ZTBaseResponse {

    public List<UserLabel> labels;
}
