package com.app.train.main.personal.model;

import androidx.annotation.IntDef;

/**
 * The account completion items of the "me" page, by the type number the server gives them.
 */
@IntDef({1, 2, 3, 4, 5, 6, 8, 9})
public @interface AccountPerfectItemType {
}
