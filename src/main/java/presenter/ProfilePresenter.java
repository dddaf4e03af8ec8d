/*
 * Presenter that forwards profile requests to static ProfileApi calls and reports each outcome to
 * the view through an anonymous ResultCallback. The base class gets a new ProfileService and the
 * view, and supplies the view field that the callbacks use. Most callbacks check the view for null
 * before calling it, since replies arrive later. Several methods pass caller arguments through
 * unchanged so the view can match a result to its request. The last four methods are aliases that
 * delegate with their arguments mapped by position.
 */
package presenter;

import app.alsavik.tr.R;

import base.ToastHelper;
import callback.ResultCallback;
import com.base.common.util.DimenUtil;
import com.base.common.util.JsonUtils;
import com.syveza.app.mvp.bean.BaseBean;
import com.syveza.app.mvp.view.dialog.PromptDialog;
import contract.ProfileModel;
import contract.ProfileView;
import model.ProfileService;
import http.HttpRequest;

public class ProfilePresenter extends ToastHelper<ProfileModel, ProfileView> {

    public ProfilePresenter(ProfileView view) {
        super(new ProfileService(), view);
    }

    /**
     * The flag is not sent with the request; it only comes back to the view on both success and
     * failure.
     */
    public void submitForm(HttpRequest request, boolean flag) {
        // Any loading indicator already shown is hidden before the new one is shown.
        this.view.hideLoading();
        this.view.showLoading(DimenUtil.getString(this.view.getContext(), R.string.a0m));
        ProfileApi.submitForm(request, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.hideLoading();
                    view.onSubmitFormResult(true, flag);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onSubmitFormResult(false, flag);
                    // A code of -1 skips the dialog; any other code treats msg as JSON and shows
                    // its msg field, so code 400 with {"msg":"Bad input"} shows "Bad input".
                    if (code != -1) {
                        BaseBean baseBean = JsonUtils.fromJson(msg, BaseBean.class);
                        new PromptDialog(view.getContext(), -1, baseBean.getMsg()).show();
                    }
                }
            }
        });
    }

    /**
     * Only token, action and search are sent; status, page and sort are echoed back to
     * onLoadPageResult so the view knows which page this reply is for.
     */
    public void loadPage(String token,  int status, int page, String action, String search, String sort) {
        ProfileApi.loadPage(token, action, search, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                // The success path leaves the loading indicator alone; only the error path hides
                // it.
                if (view != null) {
                    view.onLoadPageResult(true, status, page, sort);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onLoadPageResult(false, status, page, sort);
                }
            }
        });
    }

    public void refreshData() {
        ProfileApi.refreshData(new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                // The second argument to onRefreshDataResult is the response body on success but
                // the error message on failure, so its meaning depends on the flag.
                if (view != null) {
                    view.onRefreshDataResult(true, s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onRefreshDataResult(false, msg);
                }
            }
        });
    }

    public void loadInitialList() {
        ProfileApi.loadInitialList(new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                // As in refreshData, the string is the body when true and the error message when
                // false.
                if (view != null) {
                    view.onInitialListResult(true, s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onInitialListResult(false, msg);
                }
            }
        });
    }

    public void loadSummary() {
        ProfileApi.loadSummary(new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                // As in refreshData, the string is the body when true and the error message when
                // false.
                if (view != null) {
                    view.onSummaryResult(true, s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onSummaryResult(false, msg);
                }
            }
        });
    }

    /**
     * Sends the same request as loadPage, with id, filter and action in the token, action and
     * search positions.
     */
    public void loadRecords(String id, int page, String filter, String action) {
        ProfileApi.loadPage(id, filter, action, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onRecordsResult(id, page);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // onRecordsResult has no success flag, so a page of -1 marks failure; a failed
                // request for page 3 reports (id, -1).
                if (view != null) {
                    view.onRecordsResult(id, -1);
                }
            }
        });
    }

    public void deleteItem(String token) {
        ProfileApi.deleteItem(token, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onItemDeleted(s);
                }
            }

            // Failures are dropped: the view only hears about a successful delete.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void loadDetails() {
        ProfileApi.loadDetails(new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onDetailsLoaded(s);
                }
            }

            // Failures are dropped, so onDetailsLoaded is never called on error.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void deleteRecord(int id) {
        ProfileApi.deleteRecord(id, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onRecordDeleted(s);
                }
            }

            // Failures are dropped here as well.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void loadFiltered(String id, String extra, int page, String filter) {
        // Only id goes to the server; extra, page and filter come back unchanged with a successful
        // reply.
        this.view.showLoading(DimenUtil.getString(this.view.getContext(), R.string.a0q));
        ProfileApi.loadFiltered(id, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onFilteredLoaded(true, s, extra, page, filter);
                }
            }

            // On failure only the loading indicator is hidden; the view gets no result call.
            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
            }
        });
    }

    public void submitReport(String id) {
        // Issues the same request as loadFiltered, but shows no loading indicator, drops failures
        // and reports to onReportSubmitted.
        ProfileApi.loadFiltered(id, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onReportSubmitted(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /** Deletes album picture [id] (as deleteRecord). */
    public void deleteImage(long id) {
        // The cast keeps only the low 32 bits, so an id of 4294967297 becomes 1.
        deleteRecord((int) id);
    }

    /** Upload tokens for an avatar, then onFilteredLoaded with [image], [type] and [form] (as loadFiltered). */
    public void submitAvatar(String tokenForm, String image, int type, String form) {
        // tokenForm is sent as the id, while image, type and form return as extra, page and
        // filter.
        loadFiltered(tokenForm, image, type, form);
    }

    /** Upload tokens for the avatar page (as loadFiltered). */
    public void getUploadToken(String tokenForm, String image, int type, String form) {
        loadFiltered(tokenForm, image, type, form);
    }

    /** Sends [path] to storage for the avatar page (as loadPage). */
    public void uploadToQiniu(String path, int id, int type, String key, String token, String form) {
        // Arguments map by position onto loadPage: path as token, id as status, type as page, key
        // as action, token as search and form as sort.
        loadPage(path, id, type, key, token, form);
    }
}
