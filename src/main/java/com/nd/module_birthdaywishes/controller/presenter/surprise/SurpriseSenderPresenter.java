/*
 * Loads every sender of one surprise type that matches a keyword, by requesting pages of 200 from
 * the remote API on an io thread and merging them into the first page's result. The merged list,
 * or null, is handed to the view on the main thread, with a pending indicator shown while the
 * request is active. Requests are tracked in a CompositeSubscription that unsubscribe() cancels.
 */
package com.nd.module_birthdaywishes.controller.presenter.surprise;

import android.util.Log;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseSendersContract;
import com.nd.module_birthdaywishes.controller.service.remote.SurpriseRemoteApi;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.ResultGetSurpriseSenders;
import com.nd.module_birthdaywishes.view.utils.RxUtil2;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SurpriseSenderPresenter implements SurpriseSendersContract {

	private View2 view;
	private CompositeSubscription subscriptions;

	public SurpriseSenderPresenter(View2 view) {
		super();
		this.view = view;
		subscriptions = RxUtil2.ensureCompositeSubscription(subscriptions);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void unsubscribe() {
		RxUtil2.unsubscribeQuietly(subscriptions);
	}

	/**
	 * offset is where the first page starts. Each later page starts 200 further on.
	 */
	public void getSurpriseSenders(final BirthdayWishesSurpriseType type, final int offset, final String keyword) {
		view.pending();
		Subscription subscription = Observable.create(new Observable.OnSubscribe<ResultGetSurpriseSenders>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(Subscriber<? super ResultGetSurpriseSenders> subscriber) {
				try
				{
					ResultGetSurpriseSenders sendersResult = new SurpriseRemoteApi().getSurpriseSenders(type, offset, 200, keyword);
					// load the remaining pages until all senders are collected
					if (sendersResult != null && sendersResult.getItems() != null && sendersResult.getTotal() > sendersResult.getItems().size())
					{
						int tmpOffset = offset + 200;
						do
						{
							ResultGetSurpriseSenders tmpResult = new SurpriseRemoteApi().getSurpriseSenders(type, tmpOffset, 200, keyword);
							if (tmpResult != null && tmpResult.getItems() != null && !tmpResult.getItems().isEmpty()) {
								// Later pages are appended to the first result's own item list, so
								// that object carries the whole merged list to the view.
								sendersResult.getItems().addAll(tmpResult.getItems());
							} else {
								// no more items on the server side
								break;
							}
							tmpOffset += 200;
						}while(sendersResult.getTotal() > sendersResult.getItems().size());
					}
					// A null first result is passed on as is. onNext turns it into a null list for
					// the view.
					subscriber.onNext(sendersResult);
				}catch (ResourceException e) {
					Log.e("BWSurpriseSenderPI", "getBirthdayWishesAllSurpriseSenders: ", e);
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultGetSurpriseSenders>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onCompleted() {
				view.cleanPending();
			}

			@Override
			public void onError(Throwable e) {
				view.cleanPending();
				if (e != null)
				{
					String errorMsg = ErrorMessages.getErrorMessage(AppFactory.instance().getApplicationContext(), e, R.string.birthdaywishes_get_surprises_sender_failed);
					view.errorToast(errorMsg);
				}
			}

			@Override
			public void onNext(ResultGetSurpriseSenders resultGetSurpriseSenders) {
				if (resultGetSurpriseSenders != null) {
					// The view receives the merged items of all pages at once, not page by page.
					view.gotAllSurpriseSenders(resultGetSurpriseSenders.getItems());
				} else {
					view.gotAllSurpriseSenders(null);
				}
			}
		});
		subscriptions.add(subscription);
	}

}
