/*
 * Checks the host lists against the backend: the recommend list is read through its cursor, one
 * host is followed and comes back alone in the follow list, and another is blocked and drops out
 * of a fresh recommend read.
 */
package com.hello.commonlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class AnchorListTest extends BackendTestBase {

    /**
     * Collects every recommended host id in reply order, asking for three per page and passing
     * each reply's cursor into the next request until an empty cursor comes back; four hosts
     * arrive as pages of 3 and 1.
     */
    List<Integer> recommended() {
        List<Integer> ids = new ArrayList<>();
        String cursor = "";
        do {
            presenter.getAnchorList(User.AnchorListType.AnchorListRecommend, cursor, 3);
            User.AnchorListReply page = replies.next();
            for (Usertype.AnchorInfo host : page.getAnchorsList()) ids.add(host.getId());
            cursor = page.getCursor();
        } while (!cursor.isEmpty());
        return ids;
    }

    @Test
    public void recommendPagesFollowListsAndBlockHides() {
        login("di@example.com");
        List<Integer> hosts = recommended();
        // the four seeded hosts of the user's area, over two pages of three
        assertEquals(4, hosts.size());

        int followed = hosts.get(0), blocked = hosts.get(1);
        presenter.changeAnchorRelation(followed, User.RelationOpType.RelationFollow);
        // Takes the relation reply off the queue, so the next next() reads the follow list.
        replies.next();
        presenter.getAnchorList(User.AnchorListType.AnchorListFollow, "", 20);
        User.AnchorListReply follows = replies.next();
        assertEquals(1, follows.getAnchorsCount());
        assertEquals(followed, follows.getAnchors(0).getId());

        presenter.changeAnchorRelation(blocked, User.RelationOpType.RelationBlock);
        replies.next();
        List<Integer> after = recommended();
        assertFalse(after.contains(blocked));
        assertTrue(after.contains(followed));
    }
}
