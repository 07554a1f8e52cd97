/*
 * Stub web service (see StubServer.java): the company's regional offices (Locations) and the two
 * RSS news feeds (NewsFeed, plain http).
 */
import org.w3c.dom.Element;

class ServicesInfo {

    static void register() {
        // Locations: every regional office, with its mailing address and phone number
        StubServer.route("/Current/Marketing/RegionalOffices/", r -> {
            StubServer.Xml x = StubServer.Xml.root("ArrayOfRegionalOffice");
            for (Element office : StubServer.all("RegionalOffice"))
                x.copy(office);
            return x.done();
        });

        // NewsFeed: the RSS channel of a feed id (1 insurance news, 2 agency news); no items for another id
        StubServer.route("/NewsFeedsRss.ashx", r -> {
            StubServer.Xml x = StubServer.Xml.root("rss").open("channel");
            for (Element feed : StubServer.all("NewsFeed"))
                if (feed.getAttribute("feedId").equals(r.get("FeedId").trim()))
                    x.copyChildren(feed, "title", "description", "item");
            return x.done();
        });
    }
}
