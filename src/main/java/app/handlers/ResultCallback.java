package app.handlers;

import b1.m_2;

import com.drabenor.apps.videoplayerprime.R;
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity;

import java.util.List;

import media.DeviceUtilsKt;
import media.Result;
import o6.u_2;
import app.videos.viewmodel.AppViewModel;
import app.videos.viewmodel.HomeFragmentViewModel;

/**
 * The kind field, set by whichever constructor ran, decides the target type and how the payload is
 * read: 0 HomeActivity, 1 HomeFragmentViewModel, 2 AppViewModel.
 */
public final class ResultCallback implements m_2 {
    public final int kind;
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
    public final void a(Object obj) {
        switch (kind) {
            case 2: {
                AppViewModel appViewModel = (AppViewModel) target;
                List list = (List) obj;
                u_2.e(appViewModel, "this$0");
                // Counted on every delivery, empty or not. An empty list becomes Result.Empty
                // rather than a Success wrapping nothing.
                appViewModel.retryCount++;
                if (list.isEmpty()) {
                    appViewModel.states.j(Result.Empty.instance);
                } else {
                    appViewModel.states.j(new Result.Success(list));
                }
                // Met on the second delivery and on every one after it, so loading gets TRUE again
                // each time.
                if (appViewModel.retryCount >= 2) {
                    appViewModel.loading.j(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 1: {
                HomeFragmentViewModel homeViewModel = (HomeFragmentViewModel) target;
                List list = (List) obj;
                u_2.e(homeViewModel, "this$0");
                homeViewModel.loadCount++;
                if (list.isEmpty()) {
                    homeViewModel.favorites.j(Result.Empty.instance);
                } else {
                    homeViewModel.favorites.j(new Result.Success(list));
                }
                // Same pattern, with a threshold of three deliveries.
                if (homeViewModel.loadCount >= 3) {
                    homeViewModel.loaded.j(Boolean.TRUE);
                    return;
                }
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity) target;
                Integer state = (Integer) obj;
                int classId = HomeActivity.CLASS_ID;
                u_2.e(homeActivity, "this$0");
                // Only state 1 acts; null and other values are ignored. After the dialog, videos
                // receives 0.
                if (state != null && state.intValue() == 1) {
                    String string = homeActivity.getString(R.string.chromecast_no_conected, homeActivity.videoData.getTitle());
                    u_2.d(string, "getString(R.string.chromecast_no_conected,\n                    contentCastCurrent.title)");
                    DeviceUtilsKt.showErrorDialog(homeActivity, string, R.raw.remote_tv);
                    homeActivity.getHomeViewModel().videos.j(0);
                    return;
                }
                return;
            }
        }
    }
}
