/*
 * Presenter with no added behaviour, using BasePresenter's defaults and raw type arguments.
 */
package com.talvetra.moremo.base.mvp;

public class BaseDefaultPresenter extends BasePresenter {
}
