/*
 * Submits an order through the client API and passes the server's reply straight through to the
 * caller, only checking that each emitted reply is non-null; unlike the other stores, nothing is
 * written to the local database.
 */
package nd.sdp.elearning.studytasks.store;

import nd.sdp.elearning.studytasks.module.OrderForCreateVo;
import nd.sdp.elearning.studytasks.module.OrderResultVo;
import nd.sdp.elearning.studytasks.request.exception.EmptyDataException;
import nd.sdp.elearning.studytasks.store.base.BaseClientStore;

import rx.Observable;
import rx.functions.Action1;

public class CreateOrdersStore extends BaseClientStore {


    /**
     * Each call returns a new instance; this class declares no fields of its own.
     */
    public static CreateOrdersStore get() {
        return new CreateOrdersStore();
    }

    public Observable<OrderResultVo> createOrderStore(final OrderForCreateVo orderForCreateVo)
    {
        return getClientApi().createOrder(orderForCreateVo)
                .doOnNext(new Action1<OrderResultVo>() {
                    @Override
                    public void call(OrderResultVo orderResultVo) {
                        // An exception thrown inside doOnNext reaches subscribers as onError, so a
                        // null reply becomes an EmptyDataException error.
                        if (orderResultVo == null) {
                            throw new EmptyDataException();
                        }
                    }
                });
    }

}
