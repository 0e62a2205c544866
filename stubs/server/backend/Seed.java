// Stand-in backend (stubs/server): the layout of its one data file, seed.json, read with Gson at
// start, and the protobuf messages built from it.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import pb.Usertype;

public class Seed {
    public static class Config { public int freeMessageCount, matches, dndPeriod; public String agoraAppId, rcAppKey; public float ajScale, fbScale; }
    public static class Area { public int id; public String name; public boolean enableCrossArea; public List<String> countries; }
    public static class Host { public int id, areaId, price; public long birthday; public String nickname, status; public List<String> photos, lives; }
    public static class Gift { public int id, price; public String name, icon, animation; }
    public static class Commodity { public int id, amount, bonus, price, discount, vipDays; public String sku, currency; public boolean isSubscription, isLimitedDiscount; }
    public static class Channel { public String name, channel, payType, icon; public int discount; public boolean external; public List<Integer> commodities; }
    public static class Banner { public String image, target; public boolean external; }
    public static class Ad { public int id, reward, daily; public String position; }

    public String mediaBase, payUrl;
    public int newUserCoins;
    public Config config;
    public List<Area> areas;
    public List<Host> hosts;
    public List<Gift> gifts;
    public List<Commodity> commodities;
    public List<Channel> payChannels;
    public List<Banner> banners;
    public List<Ad> ads;

    public static Seed load(Path file) throws IOException {
        return new Gson().fromJson(Files.readString(file), Seed.class);
    }

    public String media(String name) {
        return name == null || name.isEmpty() ? "" : mediaBase + name;
    }

    public Usertype.Area area(Area a) {
        return Usertype.Area.newBuilder().setId(a.id).setName(a.name).setEnableCrossArea(a.enableCrossArea).build();
    }

    public Usertype.AnchorInfo host(Host h) {
        Usertype.AnchorInfo.Builder b = Usertype.AnchorInfo.newBuilder().setId(h.id).setNickname(h.nickname)
                .setAvatar(media(h.photos.isEmpty() ? "" : h.photos.get(0))).setAreaId(h.areaId).setPrice(h.price)
                .setBirthday(h.birthday).setStatus(Usertype.OnlineStatus.valueOf(h.status)).setVersion(1);
        for (String p : h.photos) b.addPhotos(Usertype.FileRecord.newBuilder().setUri(media(p)));
        for (String v : h.lives) b.addLives(Usertype.FileRecord.newBuilder().setUri(media(v)));
        return b.build();
    }

    public Usertype.GiftConfig gift(Gift g) {
        return Usertype.GiftConfig.newBuilder().setId(g.id).setName(g.name).setIcon(media(g.icon))
                .setAnimation(media(g.animation)).setPrice(g.price).build();
    }

    public Usertype.Commodity commodity(Commodity c) {
        return Usertype.Commodity.newBuilder().setId(c.id).setSku(c.sku).setAmount(c.amount).setBonus(c.bonus)
                .setPrice(c.price).setCurrency(c.currency).setDiscount(c.discount).setVipDays(c.vipDays)
                .setIsSubscription(c.isSubscription).setIsLimitedDiscount(c.isLimitedDiscount).build();
    }

    public Usertype.BannerConfig banner(Banner b) {
        return Usertype.BannerConfig.newBuilder().setImage(media(b.image)).setTarget(b.target).setExternal(b.external).build();
    }
}
