/*
 * Reads and edits the signed-in user through the presenter, and checks that a request carrying an
 * unknown token fails with UNAUTHENTICATED.
 */
package com.hello.commonlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.chat.PrefsManager;
import io.grpc.Status;
import pb.Usertype;

public class UserInfoTest extends BackendTestBase {

    @Test
    public void nicknameChangeShowsInUserInfo() {
        Usertype.User me = login("cy@example.com");
        presenter.getUserInfo();
        assertEquals(me.getId(), replies.<Usertype.User>next().getId());

        // EditActivity sends the user with the new nickname
        presenter.updateUserInfo(me.toBuilder().setNickname("Cyrus").build());
        // The update's own reply already carries the new nickname; the read that follows shows the
        // backend kept it.
        assertEquals("Cyrus", replies.<Usertype.User>next().getNickname());
        presenter.getUserInfo();
        assertEquals("Cyrus", replies.<Usertype.User>next().getNickname());
    }

    @Test
    public void unknownTokenIsRefused() {
        // Overwrites the stored token that requests carry, with no login before it.
        PrefsManager.getInstance().putString("TOKEN", "no-such-token");
        presenter.getUserInfo();
        assertNull(replies.next());
        assertEquals(Status.Code.UNAUTHENTICATED, replies.failed);
    }
}
