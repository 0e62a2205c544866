/*
 * Issues user, anchor, payment and configuration requests through the inherited model and hands
 * each outcome to the inherited view. Every public method forwards its arguments to the like-named
 * mModel method and subscribes an ApiObserver typed to that reply. On completion the observer
 * calls mView.onNetFailed with the gRPC Status.Code, or mView.onNetSuccess with the reply. Each
 * callback checks mView for null first, so a result that arrives while mView is null is discarded.
 * The presenter keeps no state of its own between calls.
 */
package com.hello.commonlib.http.presenter;

import android.content.Context;

import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;

import io.grpc.Status;

import pb.Usertype;
import pb.user.User;

/**
 * mModel and mView come from HContract.Presenter; every method here follows the same pattern and
 * differs only in the model call and the reply type given to ApiObserver.
 */
public class GPresenter extends HContract.Presenter {

  /**
   * Arguments go to the model unchanged; the reply type is Usertype.Empty, so success carries no
   * data, yet the view still receives that object through onNetSuccess.
   */
  @Override
  public void changeAnchorRelation(int id, User.RelationOpType opType) {
    mModel.changeAnchorRelation(id, opType)
        .subscribe(new ApiObserver<Usertype.Empty>() {
          @Override
          public void onError(Status.Code error) {
            // mView is read when the callback fires, not when the request starts; if it is null by
            // then, the error is dropped with no retry or log.
            if (null != mView) {
              mView.onNetFailed(error);
            }
          }

          @Override
          public void onSuccess(Usertype.Empty reply) {
            // Success and failure of every request reach the same two view methods, so the view
            // has to tell replies apart by their runtime type.
            if (null != mView) {
              mView.onNetSuccess(reply);
            }

          }
        });
  }

  @Override
  public void getAnchorInfo(int id) {
    mModel.getAnchorInfo(id).subscribe(new ApiObserver<Usertype.AnchorInfo>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(Usertype.AnchorInfo user) {
        if (null != mView) {
          mView.onNetSuccess(user);
        }
      }
    });
  }

  /**
   * cursor and count are forwarded untouched; no cursor from the reply is kept here, so the caller
   * must supply it again on the next call.
   */
  @Override
  public void getAnchorList(User.AnchorListType type, String cursor, int count) {
    mModel.getAnchorList(type, cursor, count).subscribe(new ApiObserver<User.AnchorListReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.AnchorListReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  @Override
  public void getAreaList() {
    mModel.getAreaList().subscribe(new ApiObserver<User.AreaListReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.AreaListReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  @Override
  public void getCallAnchorList() {
    mModel.getCallAnchorList().subscribe(new ApiObserver<User.CallAnchorListReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.CallAnchorListReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  @Override
  public void getCallRecordList(String cursor, int count) {
    mModel.getCallRecordList(cursor, count).subscribe(new ApiObserver<User.CallRecordListReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.CallRecordListReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  /**
   * The Context is handed to the model rather than used here, and the presenter stores no
   * reference to it.
   */
  @Override
  public void getConfig(Context context) {
    mModel.getConfig(context).subscribe(new ApiObserver<User.ConfigReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.ConfigReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  @Override
  public void getPayChannel(String currency, boolean isSubscriptionPage) {
    mModel.getPayChannel(currency, isSubscriptionPage).subscribe(new ApiObserver<User.PayChannelReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.PayChannelReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  @Override
  public void getPayList(String cursor, int count) {
    mModel.getPayList(cursor, count).subscribe(new ApiObserver<User.PayListReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.PayListReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  @Override
  public void getTransactionList(String cursor, int count) {
    mModel.getTransactionList(cursor, count).subscribe(new ApiObserver<User.TransactionListReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.TransactionListReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }

  /**
   * getUserInfo, login and updateUserInfo all deliver a Usertype.User to onNetSuccess, so a view
   * that issues more than one of them cannot tell from the type alone which request answered.
   */
  @Override
  public void getUserInfo() {
    mModel.getUserInfo().subscribe(new ApiObserver<Usertype.User>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(Usertype.User user) {
        if (null != mView) {
          mView.onNetSuccess(user);
        }
      }
    });
  }

  /**
   * Credentials and profile fields pass straight through; the resulting user is delivered only to
   * onNetSuccess, and nothing is cached in the presenter.
   */
  @Override
  public void login(String authId, String authToken, String nickname, String avatar,
      Usertype.AuthType authType) {
    mModel.login(authId, authToken, nickname, avatar, authType)
        .subscribe(new ApiObserver<Usertype.User>() {
          @Override
          public void onError(Status.Code error) {
            if (null != mView) {
              mView.onNetFailed(error);
            }
          }

          @Override
          public void onSuccess(Usertype.User user) {
            if (null != mView) {
              mView.onNetSuccess(user);
            }
          }
        });
  }

  @Override
  public void updateUserInfo(Usertype.User user) {
    mModel.updateUserInfo(user).subscribe(new ApiObserver<Usertype.User>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      // This parameter shadows the method's own user argument, so mView receives the server's
      // reply, not the object that was sent.
      @Override
      public void onSuccess(Usertype.User user) {
        if (null != mView) {
          mView.onNetSuccess(user);
        }
      }
    });
  }

  /**
   * The request object is built by the caller and sent as is; the verification result arrives as a
   * VerifyPayReply.
   */
  @Override
  public void verifyPayRecord(User.VerifyPayRequest request) {
    mModel.verifyPayRecord(request).subscribe(new ApiObserver<User.VerifyPayReply>() {
      @Override
      public void onError(Status.Code error) {
        if (null != mView) {
          mView.onNetFailed(error);
        }
      }

      @Override
      public void onSuccess(User.VerifyPayReply reply) {
        if (null != mView) {
          mView.onNetSuccess(reply);
        }
      }
    });
  }
}
