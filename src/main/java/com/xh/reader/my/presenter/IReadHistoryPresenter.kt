/*
 * Empty contract for the read-history presenter; it declares no methods.
 */
package com.xh.reader.my.presenter

interface IReadHistoryPresenter {
}
