/*
 * Implements the login-info query by chaining ApiService.getLoginInfo through RxHelper's thread
 * and result transformers into the observer.
 */
package app.repository;

import com.elrovan.app.bean.LoginBean;

import app.api.LoginStatusApi;
import app.network.ErrorHandlingObserver;
import app.network.RxHelper;

public class LoginStatusRepository extends BaseRepository implements LoginStatusApi {



    /**
     * safeSubscribe wraps the observer, so an exception thrown from its onNext is passed to
     * onError instead of escaping into the chain.
     */
    @Override
    public void queryLoginInfo(ErrorHandlingObserver<LoginBean> observer) {
        // Same chain as AccountRepository.queryLoginInfo; the observer receives the LoginBean.
        api.getLoginInfo()
                .compose(RxHelper.ioMainTransformer())
                .compose(RxHelper.handleResultTransformer())
                .safeSubscribe(observer);
    }
}
