/*
 * Turns LiveData emissions into state for one of three owners picked by the constructor: two view
 * models get lists, publish them as Empty or Success results and count emissions, and the home
 * activity gets an integer state and shows an error dialog for state 1.
 */
package app.handlers;

import androidx.lifecycle.Observer;

import com.drabenor.apps.videoplayerprime.R;
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity;

import java.util.List;

import media.DeviceUtilsKt;
import media.Result;
import app.videos.viewmodel.AppViewModel;
import app.videos.viewmodel.HomeFragmentViewModel;

public final class ResultCallback implements Observer<Object> {
    public final int kind;
    /**
     * Cast back in onChanged according to kind, so each constructor's pairing must be kept.
     */
    public final Object target;

    public ResultCallback(HomeActivity target) {
        kind = 0;
        this.target = target;
    }

    public ResultCallback(HomeFragmentViewModel target) {
        kind = 1;
        this.target = target;
    }

    public ResultCallback(AppViewModel target) {
        kind = 2;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 2: {
                AppViewModel appViewModel = (AppViewModel) target;
                // Expects a non-null List; a null value would throw on isEmpty.
                List list = (List) obj;
                appViewModel.retryCount++;
                if (list.isEmpty()) {
                    appViewModel.getStates().setValue(Result.Empty.instance);
                } else {
                    appViewModel.getStates().setValue(new Result.Success(list));
                }
                // The counter only grows, so loading is set true on the second emission and each
                // one after; e.g. the first call gives retryCount 1 and no flag, the second gives
                // 2 and sets it.
                if (appViewModel.retryCount >= 2) {
                    appViewModel.getLoading().setValue(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 1: {
                HomeFragmentViewModel homeViewModel = (HomeFragmentViewModel) target;
                List list = (List) obj;
                homeViewModel.loadCount++;
                if (list.isEmpty()) {
                    homeViewModel.getFavorites().setValue(Result.Empty.instance);
                } else {
                    homeViewModel.getFavorites().setValue(new Result.Success(list));
                }
                // Same pattern with a threshold of three: the third and later emissions set loaded
                // to true.
                if (homeViewModel.loadCount >= 3) {
                    homeViewModel.getLoaded().setValue(Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity) target;
                Integer state = (Integer) obj;
                // Null or any value other than 1 is ignored; the null check avoids unboxing a null
                // Integer.
                if (state != null && state.intValue() == 1) {
                    String string = homeActivity.getString(R.string.chromecast_no_conected, homeActivity.videoData.getTitle());
                    DeviceUtilsKt.showErrorDialog(homeActivity, string, R.raw.remote_tv);
                    homeActivity.getHomeViewModel().getCount().setValue(0);
                    return;
                }
                return;
            }
        }
    }
}
