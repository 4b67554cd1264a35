package org.jivesoftware.smack.packet;

import org.jivesoftware.smack.util.XmlStringBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Smack 4.0.7's message stanza (org.igniterealtime.smack:smack-core, which the build
 * uses for everything else): the same members, plus the message type sysctrl (system control
 * messages of the TV remote-control server), which no Smack release has. Subjects and bodies are
 * kept per language; the one without a language uses the message's language.
 */
public class Message extends Packet {

    private Type type = Type.normal;
    private String thread;
    private String language;
    /**
     * Subjects and bodies are keyed by language, so a second one added in a language replaces the
     * first; Smack 4.0.7 keeps them in sets, where both stay.
     */
    private final Map<String, Subject> subjects = new LinkedHashMap<String, Subject>();
    private final Map<String, Body> bodies = new LinkedHashMap<String, Body>();

    public Message() {
    }

    public Message(String to) {
        setTo(to);
    }

    public Message(String to, Type type) {
        this(to);
        setType(type);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        if (type == null) {
            throw new IllegalArgumentException("Type cannot be null.");
        }
        this.type = type;
    }

    public String getSubject() {
        return getSubject(null);
    }

    public String getSubject(String language) {
        Subject subject = subjects.get(determineLanguage(language));
        return subject == null ? null : subject.subject;
    }

    public Collection<Subject> getSubjects() {
        return Collections.unmodifiableCollection(subjects.values());
    }

    public void setSubject(String subject) {
        if (subject == null) {
            removeSubject("");
            return;
        }
        addSubject(null, subject);
    }

    public Subject addSubject(String language, String subject) {
        language = determineLanguage(language);
        Subject added = new Subject(language, subject);
        subjects.put(language, added);
        return added;
    }

    public boolean removeSubject(String language) {
        return subjects.remove(determineLanguage(language)) != null;
    }

    public boolean removeSubject(Subject subject) {
        return subjects.values().remove(subject);
    }

    public Collection<String> getSubjectLanguages() {
        List<String> languages = new ArrayList<String>(subjects.keySet());
        languages.remove(determineLanguage(null));
        return Collections.unmodifiableCollection(languages);
    }

    public String getBody() {
        return getBody(null);
    }

    public String getBody(String language) {
        Body body = bodies.get(determineLanguage(language));
        return body == null ? null : body.message;
    }

    public Collection<Body> getBodies() {
        return Collections.unmodifiableCollection(bodies.values());
    }

    public void setBody(String body) {
        if (body == null) {
            removeBody("");
            return;
        }
        addBody(null, body);
    }

    public Body addBody(String language, String body) {
        language = determineLanguage(language);
        Body added = new Body(language, body);
        bodies.put(language, added);
        return added;
    }

    public boolean removeBody(String language) {
        return bodies.remove(determineLanguage(language)) != null;
    }

    public boolean removeBody(Body body) {
        return bodies.values().remove(body);
    }

    public Collection<String> getBodyLanguages() {
        List<String> languages = new ArrayList<String>(bodies.keySet());
        languages.remove(determineLanguage(null));
        return Collections.unmodifiableCollection(languages);
    }

    public String getThread() {
        return thread;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** An empty language means the message's own language, else the default one. */
    private String determineLanguage(String language) {
        language = "".equals(language) ? null : language;
        if (language == null && this.language != null) {
            return this.language;
        }
        return language == null ? getDefaultLanguage() : language;
    }

    @Override
    public XmlStringBuilder toXML() {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.halfOpenElement("message");
        xml.xmlnsAttribute(getXmlns());
        xml.xmllangAttribute(getLanguage());
        addCommonAttributes(xml);
        if (type != Type.normal) {
            xml.attribute("type", type);
        }
        xml.rightAngelBracket();
        String own = determineLanguage(null);
        // Subjects go out in the order their languages were first added; Smack 4.0.7 writes the
        // one in the message's own language first.
        for (Subject subject : subjects.values()) {
            xml.halfOpenElement("subject");
            if (!subject.language.equals(own)) {
                xml.xmllangAttribute(subject.language);
            }
            xml.rightAngelBracket().escape(subject.subject).closeElement("subject");
        }
        // Bodies keep the same insertion order, where Smack again puts the own-language body
        // first.
        for (Body body : bodies.values()) {
            xml.halfOpenElement("body");
            if (!body.language.equals(own)) {
                xml.xmllangAttribute(body.language);
            }
            xml.rightAngelBracket().escape(body.message).closeElement("body");
        }
        xml.optElement("thread", thread);
        if (type == Type.error && getError() != null) {
            xml.append(getError().toXML());
        }
        xml.append(getExtensionsXML());
        xml.closeElement("message");
        return xml;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Message) || !super.equals(o)) {
            return false;
        }
        Message other = (Message) o;
        return type == other.type && bodies.equals(other.bodies) && subjects.equals(other.subjects)
                && (language == null ? other.language == null : language.equals(other.language))
                && (thread == null ? other.thread == null : thread.equals(other.thread));
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + subjects.hashCode();
        result = 31 * result + bodies.hashCode();
        result = 31 * result + (thread != null ? thread.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return result;
    }

    /** A subject in one language. */
    public static class Subject {
        private final String subject;
        private final String language;

        private Subject(String language, String subject) {
            if (language == null || subject == null) {
                throw new NullPointerException("Language and subject cannot be null.");
            }
            this.language = language;
            this.subject = subject;
        }

        public String getLanguage() {
            return language;
        }

        public String getSubject() {
            return subject;
        }

        @Override
        public int hashCode() {
            return 31 * language.hashCode() + subject.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Subject && language.equals(((Subject) o).language) && subject.equals(((Subject) o).subject);
        }
    }

    /** A body in one language. */
    public static class Body {
        private final String message;
        private final String language;

        private Body(String language, String message) {
            if (language == null || message == null) {
                throw new NullPointerException("Language and message cannot be null.");
            }
            this.language = language;
            this.message = message;
        }

        public String getLanguage() {
            return language;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public int hashCode() {
            return 31 * language.hashCode() + message.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Body && language.equals(((Body) o).language) && message.equals(((Body) o).message);
        }
    }

    /**
     * The message types. sysctrl carries the remote-control server's commands and is confirmed
     * with a delivery receipt.
     */
    public enum Type {
        normal, chat, groupchat, headline, error, sysctrl;

        /** The type named by a stanza's type attribute; normal when it names none. */
        public static Type fromString(String name) {
            try {
                return Type.valueOf(name);
            } catch (Exception e) {
                return normal;
            }
        }
    }
}
