// Stand-in for the app's backend: the in-memory store behind user.php, info.php and ImageUploader.php,
// answering each query in the shape the app's callers parse.
package pollit.backend;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Store {

    static final String FEEDBACK_POLL = "1407734674-72";
    static final long ADMIN_ID = 1377474510418L;
    static final int SPAM_DISLIKES = 5;
    static final String DEFAULT_BAN = "Violation of Terms of Use.";

    static class User {
        long id;
        String name, password, email = "", about = "", interests = "", picture = "", cover = "", banReason;
        Set<String> devices = new LinkedHashSet<>();
    }

    static class Poll {
        String id, authorName, question, category, photo = "";
        long author, created, featuredAt;
        String[] options;
        int[] votes;
        boolean commentToAnswer, allowComments, featured, flagged, spam, deleted;
        int flagCount;
        Map<Long, Act> acts = new HashMap<>();
        List<Comment> comments = new ArrayList<>();

        Act act(long viewer) {
            return acts.computeIfAbsent(viewer, k -> new Act());
        }

        boolean answered(long viewer) {
            Act a = acts.get(viewer);
            return a != null && (a.vote != null || a.skipped);
        }

        int totalVotes() {
            int t = 0;
            for (int v : votes) t += v;
            return t;
        }
    }

    /** One viewer's state on one poll. */
    static class Act {
        String vote;
        long votedAt;
        boolean skipped, fav, reported, disliked;
    }

    static class Comment {
        long userId;
        String userName, text, replyTo, quote, time;
    }

    static class Message {
        String id, subject, text, color, stamp;
        long sender, receiver;
        boolean read;
    }

    static class Note {
        String id, type, text, pollId;
        long to, from;
        boolean dismissed;
    }

    static class Follow {
        long follower, following, at;
    }

    final Path resDir;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Poll> polls = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final Map<String, String> deviceBans = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final List<String> crashReports = new ArrayList<>();
    final Map<String, String> resTexts = new ConcurrentHashMap<>();
    private long lastTick, pollSeq, messageSeq, noteSeq, imageSeq;

    Store(Path resDir) {
        this.resDir = resDir;
        Poll p = new Poll();
        p.id = FEEDBACK_POLL;
        p.author = ADMIN_ID;
        p.authorName = "Feedback";
        p.question = "Tell us what you think";
        p.options = new String[] {"Love it", "Needs work"};
        p.votes = new int[2];
        p.category = "General";
        p.allowComments = true;
        p.created = 1407734674000L;
        polls.put(p.id, p);
    }

    /** Strictly increasing millisecond clock: orders everything newest first and gives unique ids. */
    private long tick() {
        lastTick = Math.max(System.currentTimeMillis(), lastTick + 1);
        return lastTick;
    }

    // ---- test hooks ----

    synchronized long addUser(long id, String name, String password) {
        User u = new User();
        u.id = id;
        u.name = name;
        u.password = password;
        users.put(id, u);
        lastTick = Math.max(lastTick, id);
        return id;
    }

    synchronized void banDevice(String deviceId, String reason) {
        deviceBans.put(deviceId, reason);
    }

    synchronized List<String> getCrashReports() {
        return new ArrayList<>(crashReports);
    }

    // ---- user.php / info.php ----

    synchronized String query(String body) {
        Form f = new Form(body);
        switch (f.first("query")) {
            case "checkService": return "true";
            case "uploadStackTrace":
                crashReports.add("build=" + f.get("build") + " androidBuild=" + f.get("androidBuild") + "\n" + f.get("stackTrace"));
                return "true";
            case "login": return login(f);
            case "createUser": return createUser(f);
            case "getUsername": {
                User u = user(f.get("userID"));
                return u == null ? "" : u.name;
            }
            case "getIDForUsername": {
                User u = byRawName(f.rawTail("username"));
                return u == null ? "" : Long.toString(u.id);
            }
            case "forgotPassword": {
                User u = byRawName(f.rawTail("username"));
                return u != null && !u.email.isEmpty() ? "true" : "false";
            }
            case "isBanned": return isBanned(f);
            case "doesUserHaveEmail": {
                User u = user(f.get("userID"));
                return u != null && !u.email.isEmpty() ? "true" : "false";
            }
            case "setUserEmail": {
                User u = user(f.get("userID"));
                if (u == null) return "false";
                u.email = f.get("email");
                return "true";
            }
            case "setUsername": {
                // Added with the app's username change (UsernameUpdateTask); the protocol had no query for it.
                // A taken name is answered as createUser answers it.
                User u = user(f.get("userID"));
                if (u == null) return "false";
                User other = byName(f.get("userName"));
                if (other != null && other != u) return "exists";
                u.name = f.get("userName");
                return "true";
            }
            case "setProfileText": {
                User u = user(f.get("userID"));
                if (u == null) return "false";
                u.about = f.get("about");
                u.interests = f.get("interests");
                return "true";
            }
            case "getUserData": return userData(f);
            case "getProfilePicturePath": {
                User u = user(f.get("userID"));
                return u == null ? "" : u.picture;
            }
            case "getCategories": return categories();
            case "publishPoll": return publish(f);
            case "countPolls": return Integer.toString(selectPolls(f).size());
            case "getPolls": return pollIds(page(selectPolls(f), f));
            case "getFollowingPostCount": return Integer.toString(followingPosts(f).size());
            case "getFollowingPostIDs": return pollIds(page(followingPosts(f), f));
            case "getEncodedPollData": return pollData(f);
            case "delete": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                p.deleted = true;
                return "true";
            }
            case "vote": return vote(f);
            case "skipPoll": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                Act a = p.act(id(f.get("userID")));
                if (a.vote == null) a.skipped = true;
                return "true";
            }
            case "favorite":
            case "unfavorite": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                p.act(id(f.get("userID"))).fav = f.first("query").equals("favorite");
                return "true";
            }
            case "dislike": return dislike(f);
            case "report": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                p.act(id(f.get("reporterID"))).reported = true;
                return "true";
            }
            case "countComments": {
                Poll p = poll(f.get("pollID"));
                return p == null ? "0" : Integer.toString(p.comments.size());
            }
            case "getCommentsJSON": return commentsJson(f);
            case "comment": return comment(f);
            case "deleteComment": return deleteComment(f);
            case "getMessageCount": return Integer.toString(messagesOf(f).size());
            case "getMessageIDs": {
                StringBuilder sb = new StringBuilder();
                for (Message m : page(messagesOf(f), f)) sb.append(sb.length() == 0 ? "" : ",").append(m.id);
                return sb.toString();
            }
            case "getMessage": return message(f);
            case "createMessage": return createMessage(f);
            case "setMessageRead": {
                Message m = messageById(f.get("messageID"));
                if (m == null) return "false";
                m.read = Boolean.parseBoolean(f.get("wasRead"));
                return "true";
            }
            case "countNotifications":
            case "getNotificationCount": return Integer.toString(notesOf(f).size());
            case "getNotificationIDs": {
                StringBuilder sb = new StringBuilder();
                for (Note n : page(notesOf(f), f)) sb.append(sb.length() == 0 ? "" : ",").append(n.id);
                return sb.toString();
            }
            case "getNotificationData": {
                Note n = noteById(f.get("notificationID"));
                if (n == null) return "";
                return kv("SenderUserID", Long.toString(n.from), "NotificationText", n.text,
                        "NotificationType", n.type, "PollID", n.pollId);
            }
            case "dismissNotification": {
                Note n = noteById(f.get("notificationID"));
                if (n == null) return "false";
                n.dismissed = true;
                return "true";
            }
            case "follow": return follow(f);
            case "unfollow": {
                long follower = id(f.get("followerID")), following = id(f.get("followingID"));
                follows.removeIf(x -> x.follower == follower && x.following == following);
                return "true";
            }
            case "getFollowingCount": return Integer.toString(followList(id(f.get("userID")), true, "newest").size());
            case "getFollowedByCount": return Integer.toString(followList(id(f.get("userID")), false, "newest").size());
            case "getFollowingUserIDs":
            case "getFollowedByUserIDs": {
                List<Long> ids = followList(id(f.get("userID")), f.first("query").equals("getFollowingUserIDs"), f.get("sortBy"));
                StringBuilder sb = new StringBuilder();
                for (long i : page(ids, f)) sb.append(sb.length() == 0 ? "" : ",").append(i);
                return sb.toString();
            }
            case "flag": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                p.flagged = true;
                if (f.get("spam").equals("true")) p.spam = true;
                return "true";
            }
            case "unflag": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                p.flagged = false;
                p.spam = false;
                return "true";
            }
            case "feature": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                if (!p.featured) {
                    p.featured = true;
                    p.featuredAt = tick();
                    notify(p.author, ADMIN_ID, "feature", "Your poll \"" + p.question + "\" was featured!", p.id);
                }
                return "true";
            }
            case "unfeature": {
                Poll p = poll(f.get("pollID"));
                if (p == null) return "false";
                p.featured = false;
                return "true";
            }
            case "banUser": {
                User u = user(f.first("userID"));
                if (u == null) return "false";
                String reason = Form.rawText(f.rawTail("reason")).trim();
                u.banReason = reason.isEmpty() ? DEFAULT_BAN : reason;
                return "true";
            }
            default: return "";
        }
    }

    private String login(Form f) {
        User u = byName(f.get("userName"));
        return u != null && u.password.equals(f.get("password")) ? "true" + u.id : "false";
    }

    private String createUser(Form f) {
        String name = f.get("userName");
        User other = byName(name);
        if (!f.get("userID").isEmpty()) {
            // Upgrade of a guest account: the stored account takes the new name and password.
            User u = user(f.get("userID"));
            if (u == null) return "false";
            if (other != null && other != u) return "exists";
            u.name = name;
            u.password = f.get("password");
            return "true";
        }
        if (other != null) return "exists";
        long id = tick();
        addUser(id, name, f.get("password"));
        return "true";
    }

    private String isBanned(Form f) {
        String device = f.get("deviceID");
        User u = user(f.get("userID"));
        if (u != null && !device.isEmpty()) u.devices.add(device);
        String reason = deviceBans.get(device);
        if (reason == null && u != null) reason = u.banReason;
        if (reason == null) return "false";
        return reason.isEmpty() || reason.equals("false") ? DEFAULT_BAN : reason;
    }

    private String userData(Form f) {
        User u = user(f.get("userID"));
        if (u == null) return "";
        long viewer = id(f.get("clientUserID"));
        int pollCount = 0, received = 0, dislikes = 0, placed = 0;
        for (Poll p : polls.values()) {
            if (p.deleted) continue;
            if (p.author == u.id) {
                pollCount++;
                received += p.totalVotes();
                dislikes += p.flagCount;
            }
            Act a = p.acts.get(u.id);
            if (a != null && a.vote != null) placed++;
        }
        boolean following = false;
        for (Follow x : follows) if (x.follower == viewer && x.following == u.id) following = true;
        // Score in -100..100: share of votes received over votes plus dislikes received.
        float score = received + dislikes == 0 ? 0f : 100f * (received - dislikes) / (received + dislikes);
        return kv("PollCount", Integer.toString(pollCount),
                "FollowingCount", Integer.toString(followList(u.id, false, "newest").size()),
                "VoteCount", Integer.toString(placed),
                "ReceivedVotes", Integer.toString(received),
                "IsFollowing", Boolean.toString(following),
                "VoteScore", Float.toString(score),
                "Username", u.name, "Email", u.email, "About", u.about, "Interests", u.interests,
                "ProfilePath", u.picture, "CoverPath", u.cover);
    }

    private String categories() {
        StringBuilder sb = new StringBuilder();
        for (String line : readLines("categories.txt")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            sb.append(sb.length() == 0 ? "" : ",").append(line.trim());
        }
        return sb.toString();
    }

    private String publish(Form f) {
        User u = user(f.get("userID"));
        String question = f.get("question").trim();
        String[] options = f.get("options").split(",");
        if (u == null || question.isEmpty() || options.length < 2 || options.length > 4) return "false";
        Poll p = new Poll();
        p.created = tick();
        p.id = (p.created / 1000) + "-" + (++pollSeq);
        p.author = u.id;
        p.authorName = u.name;
        p.question = question;
        p.options = options;
        p.votes = new int[options.length];
        p.category = f.get("category");
        p.commentToAnswer = Boolean.parseBoolean(f.get("commentToAnswerType"));
        p.allowComments = Boolean.parseBoolean(f.get("allowComments"));
        polls.put(p.id, p);
        return "true" + p.id;
    }

    /**
     * The poll lists of countPolls/getPolls. userID names the author, except with sortBy=notVoted
     * (first userID = viewer, a second one = author) and sortBy=votedin (userID = voter).
     */
    private List<Poll> selectPolls(Form f) {
        String sortBy = f.get("sortBy");
        List<String> uids = f.all("userID");
        Long author = null, viewer = null, voter = null;
        if (sortBy.equals("notVoted")) {
            if (!uids.isEmpty()) viewer = optId(uids.get(0));
            if (uids.size() > 1) author = optId(uids.get(uids.size() - 1));
        } else if (sortBy.equals("votedin")) {
            if (!uids.isEmpty()) voter = optId(uids.get(uids.size() - 1));
        } else if (!uids.isEmpty()) {
            author = optId(uids.get(uids.size() - 1));
        }
        String category = f.get("category");
        boolean featured = f.get("featured").equals("true");
        long span = switch (f.get("timeSpan")) {
            case "daily" -> 86400000L;
            case "weekly" -> 7 * 86400000L;
            case "monthly" -> 30 * 86400000L;
            default -> 0;
        };
        long now = System.currentTimeMillis();
        List<Poll> out = new ArrayList<>();
        for (Poll p : polls.values()) {
            if (p.deleted) continue;
            if (!category.isEmpty() && !category.equals("All Categories") && !category.equals(p.category)) continue;
            if (author != null && p.author != author) continue;
            if (viewer != null && p.answered(viewer)) continue;
            if (voter != null && (p.acts.get(voter) == null || p.acts.get(voter).vote == null)) continue;
            if (featured && !p.featured) continue;
            if (span > 0 && p.created < now - span) continue;
            out.add(p);
        }
        Comparator<Poll> newest = Comparator.comparingLong((Poll p) -> p.created).reversed();
        if (featured) {
            out.sort(Comparator.comparingLong((Poll p) -> p.featuredAt).reversed());
        } else if (voter != null) {
            final long v = voter;
            out.sort(Comparator.comparingLong((Poll p) -> p.acts.get(v).votedAt).reversed());
        } else if (sortBy.equals("popular")) {
            out.sort(Comparator.comparingInt((Poll p) -> p.totalVotes()).reversed().thenComparing(newest));
        } else {
            out.sort(newest);
        }
        return out;
    }

    private List<Poll> followingPosts(Form f) {
        long viewer = id(f.get("userID"));
        Set<Long> followed = new LinkedHashSet<>(followList(viewer, true, "newest"));
        List<Poll> out = new ArrayList<>();
        for (Poll p : polls.values()) if (!p.deleted && followed.contains(p.author)) out.add(p);
        out.sort(Comparator.comparingLong((Poll p) -> p.created).reversed());
        return out;
    }

    private String pollData(Form f) {
        Poll p = poll(f.get("pollID"));
        if (p == null) return "";
        long viewer = id(f.get("userID"));
        Act a = p.acts.get(viewer);
        if (a == null) a = new Act();
        StringBuilder votes = new StringBuilder();
        for (int v : p.votes) votes.append(votes.length() == 0 ? "" : ",").append(v);
        User author = users.get(p.author);
        String name = author == null ? p.authorName : author.name;
        boolean followsAuthor = false;
        for (Follow x : follows) if (x.follower == viewer && x.following == p.author) followsAuthor = true;
        return kv("question", p.question, "category", p.category, "username", name,
                "userID", Long.toString(p.author), "options", String.join(",", p.options), "votes", votes.toString(),
                "comments", Integer.toString(p.comments.size()), "isFeatured", p.featured ? "1" : "0",
                "didVote", Boolean.toString(a.vote != null || a.skipped), "vote", a.vote != null ? a.vote : a.skipped ? "-" : "",
                "isFav", Boolean.toString(a.fav), "isFlagged", Boolean.toString(p.flagged),
                "isSpam", Boolean.toString(p.spam), "wasReported", Boolean.toString(a.reported || a.disliked),
                "commentToAnswerType", Boolean.toString(p.commentToAnswer),
                "isDeveloper", Boolean.toString(name.equals("DevAccount") || name.equals("SampleDev")),
                "allowComments", Boolean.toString(p.allowComments), "isFollowingUser", Boolean.toString(followsAuthor),
                "flagCount", Integer.toString(p.flagCount), "lat", "0", "lon", "0");
    }

    private String vote(Form f) {
        Poll p = poll(f.get("pollID"));
        if (p == null) return "false";
        Act a = p.act(id(f.get("userID")));
        if (a.vote != null || a.skipped) return "false";
        for (int i = 0; i < p.options.length; i++) {
            if (p.options[i].equals(f.get("vote"))) {
                p.votes[i]++;
                a.vote = p.options[i];
                a.votedAt = tick();
                return "true";
            }
        }
        return "false";
    }

    private String dislike(Form f) {
        Poll p = poll(f.get("pollID"));
        if (p == null) return "result=false&flagged=false";
        Act a = p.act(id(f.get("userID")));
        if (a.disliked) return "result=false&flagged=" + p.spam;
        a.disliked = true;
        p.flagCount++;
        if (p.flagCount >= SPAM_DISLIKES) {
            p.flagged = true;
            p.spam = true;
        }
        return "result=true&flagged=" + p.spam;
    }

    private String commentsJson(Form f) {
        Poll p = poll(f.get("pollID"));
        if (p == null) return "";
        List<Comment> newest = new ArrayList<>(p.comments);
        Collections.reverse(newest);
        StringBuilder sb = new StringBuilder();
        for (Comment c : page(newest, f)) {
            sb.append(sb.length() == 0 ? "[" : ",");
            sb.append("{\"Comment\":").append(json(c.text))
                    .append(",\"UserName\":").append(json(c.userName))
                    .append(",\"UserID\":").append(json(Long.toString(c.userId)))
                    .append(",\"Quote\":").append(json(c.quote))
                    .append(",\"ReplyToUsername\":").append(json(c.replyTo))
                    .append(",\"Time\":").append(json(c.time)).append("}");
        }
        return sb.length() == 0 ? "" : sb.append("]").toString();
    }

    private String comment(Form f) {
        Poll p = poll(f.first("pollID"));
        if (p == null) return "false";
        Comment c = new Comment();
        c.userId = id(f.get("userID"));
        User u = users.get(c.userId);
        // The feedback sender passes userName raw, so the stored name is preferred.
        c.userName = u != null ? u.name : Form.rawText(f.rawBetween("userName", "&userID="));
        c.text = unquote(f.get("comment"));
        c.replyTo = f.get("replyTo");
        c.quote = f.get("quote");
        c.time = Long.toString(tick());
        p.comments.add(c);
        if (p.author != c.userId) {
            notify(p.author, c.userId, "comment", c.userName + " commented on your poll \"" + p.question + "\"", p.id);
        }
        return "true";
    }

    /** Finds the comment by its Time, else (rows the client added itself have no Time) by its text, newest first. */
    private String deleteComment(Form f) {
        Poll p = poll(f.first("pollID"));
        if (p == null) return "false";
        String time = f.get("time");
        int at = -1;
        for (int i = p.comments.size() - 1; i >= 0 && at < 0; i--) {
            if (p.comments.get(i).time.equals(time)) at = i;
        }
        if (at < 0) {
            String raw = f.rawBetween("comment", "&time=");
            for (int i = p.comments.size() - 1; i >= 0 && at < 0; i--) {
                String t = p.comments.get(i).text;
                if (t.equals(unquote(raw)) || t.equals(unquote(Form.rawText(raw)))) at = i;
            }
        }
        if (at < 0) return "false";
        p.comments.remove(at);
        return "true";
    }

    private List<Message> messagesOf(Form f) {
        long user = id(f.get("userID"));
        boolean sent = f.get("showSent").equals("true");
        List<Message> out = new ArrayList<>();
        for (Message m : messages) if ((sent ? m.sender : m.receiver) == user) out.add(m);
        Collections.reverse(out);
        return out;
    }

    private String message(Form f) {
        Message m = messageById(f.get("messageID"));
        if (m == null) return "";
        return kv("SenderUsername", nameOf(m.sender), "ReceiverUsername", nameOf(m.receiver),
                "SenderID", Long.toString(m.sender), "ReceiverID", Long.toString(m.receiver),
                "Subject", m.subject, "Message", m.text, "TimeStamp", m.stamp, "Color", m.color,
                "WasRead", Boolean.toString(m.read));
    }

    private String createMessage(Form f) {
        User from = user(f.get("sender")), to = user(f.get("receiver"));
        if (from == null || to == null) return "false";
        Message m = new Message();
        m.id = Long.toString(++messageSeq);
        m.sender = from.id;
        m.receiver = to.id;
        m.subject = f.get("subject");
        m.text = f.get("message");
        String color = f.get("color");
        m.color = color.matches("#[0-9A-Fa-f]{6}") ? color : "#e6bc00";
        m.stamp = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).format(new Date());
        messages.add(m);
        return "true";
    }

    private Message messageById(String id) {
        for (Message m : messages) if (m.id.equals(id)) return m;
        return null;
    }

    private List<Note> notesOf(Form f) {
        long user = id(f.get("userID"));
        List<Note> out = new ArrayList<>();
        for (Note n : notes) if (n.to == user && !n.dismissed) out.add(n);
        Collections.reverse(out);
        return out;
    }

    private Note noteById(String id) {
        for (Note n : notes) if (n.id.equals(id)) return n;
        return null;
    }

    private void notify(long to, long from, String type, String text, String pollId) {
        Note n = new Note();
        n.id = Long.toString(++noteSeq);
        n.to = to;
        n.from = from;
        n.type = type;
        n.text = text;
        n.pollId = pollId;
        notes.add(n);
    }

    private String follow(Form f) {
        long follower = id(f.get("followerID")), following = id(f.get("followingID"));
        if (!users.containsKey(follower) || !users.containsKey(following)) return "false";
        for (Follow x : follows) if (x.follower == follower && x.following == following) return "true";
        Follow x = new Follow();
        x.follower = follower;
        x.following = following;
        x.at = tick();
        follows.add(x);
        notify(following, follower, "follow", nameOf(follower) + " started following you.", "");
        return "true";
    }

    /** Users that user follows (outgoing) or that follow user, newest follow first or by username. */
    private List<Long> followList(long user, boolean outgoing, String sortBy) {
        List<Follow> list = new ArrayList<>();
        for (Follow x : follows) if ((outgoing ? x.follower : x.following) == user) list.add(x);
        if (sortBy.equals("alpha")) {
            list.sort(Comparator.comparing((Follow x) -> nameOf(outgoing ? x.following : x.follower), String.CASE_INSENSITIVE_ORDER));
        } else {
            list.sort(Comparator.comparingLong((Follow x) -> x.at).reversed());
        }
        List<Long> ids = new ArrayList<>();
        for (Follow x : list) ids.add(outgoing ? x.following : x.follower);
        return ids;
    }

    // ---- ImageUploader.php and images ----

    synchronized String upload(String rawQuery, byte[] data, String host) {
        Form f = new Form(rawQuery == null ? "" : rawQuery);
        String q = f.first("query");
        String name;
        if (q.equals("uploadPollPhoto")) {
            Poll p = poll(f.get("pollID"));
            if (p == null) return "false";
            name = "poll-" + p.id + "-" + (++imageSeq) + ".jpg";
            p.photo = "http://" + host + "/PollIt/images/" + name;
        } else if (q.equals("uploadProfilePic") || q.equals("uploadCover")) {
            User u = user(f.get("userID"));
            if (u == null) return "false";
            boolean cover = q.equals("uploadCover");
            name = (cover ? "cover-" : "profile-") + u.id + "-" + (++imageSeq) + (cover ? ".jpg" : ".png");
            String url = "http://" + host + "/PollIt/images/" + name;
            if (cover) u.cover = url;
            else u.picture = url;
        } else {
            return "false";
        }
        images.put(name, data);
        return "true";
    }

    synchronized byte[] image(String name) {
        return images.get(name);
    }

    // ---- helpers ----

    List<String> readLines(String file) {
        String text = resTexts.get(file);
        if (text != null) return new ArrayList<>(Arrays.asList(text.split("\n")));
        try {
            return Files.readAllLines(resDir.resolve(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    /** null for an empty value (no filter), else the id (Long.MIN_VALUE when not a number: matches nothing). */
    private static Long optId(String s) {
        return s.isEmpty() ? null : id(s);
    }

    private User user(String id) {
        return users.get(id(id));
    }

    private User byName(String name) {
        for (User u : users.values()) if (u.name.equals(name)) return u;
        return null;
    }

    /** For usernames sent raw: the text as sent, else decoded. */
    private User byRawName(String raw) {
        User u = byName(raw);
        return u != null ? u : byName(Form.decode(raw));
    }

    private String nameOf(long id) {
        User u = users.get(id);
        return u == null ? "" : u.name;
    }

    private Poll poll(String id) {
        Poll p = polls.get(id);
        return p == null || p.deleted ? null : p;
    }

    private static String pollIds(List<Poll> list) {
        StringBuilder sb = new StringBuilder();
        for (Poll p : list) sb.append(sb.length() == 0 ? "" : ",").append(p.id);
        return sb.toString();
    }

    private static <T> List<T> page(List<T> list, Form f) {
        int start = Math.max(0, intOr(f.get("startIndex"), 0));
        int size = Math.max(0, intOr(f.get("size"), 10));
        if (start >= list.size()) return new ArrayList<>();
        return list.subList(start, Math.min(list.size(), start + size));
    }

    private static int intOr(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** Key=urlencode(value)&... as read by ApiClient.getParam ('+' goes out as %2B). */
    static String kv(String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            if (i > 0) sb.append('&');
            sb.append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    static String json(String s) {
        if (s == null) return "\"\"";
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** A form body or query string; a key may appear more than once. */
    static class Form {
        final String raw;
        final Map<String, List<String>> values = new HashMap<>();

        Form(String raw) {
            this.raw = raw;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                values.computeIfAbsent(pair.substring(0, eq), k -> new ArrayList<>()).add(decode(pair.substring(eq + 1)));
            }
        }

        /** First value: for the query name and keys written before a value sent raw. */
        String first(String key) {
            List<String> v = values.get(key);
            return v == null ? "" : v.get(0);
        }

        /** Last value (as PHP reads a repeated key), "" when absent. */
        String get(String key) {
            List<String> v = values.get(key);
            return v == null ? "" : v.get(v.size() - 1);
        }

        List<String> all(String key) {
            List<String> v = values.get(key);
            return v == null ? new ArrayList<>() : v;
        }

        /** A value sent raw as the last parameter: everything after the first "&key=", undecoded. */
        String rawTail(String key) {
            int at = raw.indexOf("&" + key + "=");
            return at < 0 ? "" : raw.substring(at + key.length() + 2);
        }

        /** A value sent raw in the middle: from "&key=" up to the last occurrence of next, undecoded. */
        String rawBetween(String key, String next) {
            int at = raw.indexOf("&" + key + "=");
            if (at < 0) return "";
            at += key.length() + 2;
            int end = raw.lastIndexOf(next);
            return end < at ? raw.substring(at) : raw.substring(at, end);
        }

        /** A value the caller sends raw: kept as sent, unless it reads as URL-encoded (no space, valid escapes). */
        static String rawText(String s) {
            return s.contains(" ") ? s : decode(s);
        }

        /** URL-decodes; text that is not valid URL encoding (sent raw) comes back as it is. */
        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }
}
