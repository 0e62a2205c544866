/*
 * Signs in with an e-mail code: the right code returns a user with a token that the user cache
 * then holds, and a wrong one ends in PERMISSION_DENIED with no reply.
 */
package com.hello.commonlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.session.UserCache;
import io.grpc.Status;
import pb.Usertype;

public class LoginTest extends BackendTestBase {

    @Test
    public void emailCodeLogsIn() {
        Usertype.User user = login("ana@example.com");
        assertFalse(user.getAccessToken().isEmpty());
        assertEquals(user.getId(), UserCache.getInstance().getUser().getId());
    }

    @Test
    public void wrongCodeIsRefused() {
        String code = sendCode("bo@example.com");
        // Picks a code sure to differ from the one sent: 123456, or 654321 when 123456 was sent.
        presenter.login("bo@example.com", code.equals("123456") ? "654321" : "123456", "", "", Usertype.AuthType.AuthEmail);
        assertNull(replies.next());
        assertEquals(Status.Code.PERMISSION_DENIED, replies.failed);
    }
}
