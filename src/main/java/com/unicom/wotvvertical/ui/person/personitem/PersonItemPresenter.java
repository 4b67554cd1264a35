/*
 * Presenter for the item page, declaring nothing beyond BasePresenter.
 */
package com.unicom.wotvvertical.ui.person.personitem;

import com.unicom.wotvvertical.mvp.BasePresenter;

public class PersonItemPresenter extends BasePresenter<PersonItemContract.View2> implements PersonItemContract.Presenter {
}
