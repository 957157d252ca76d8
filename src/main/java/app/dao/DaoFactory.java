/*
 * Builds one data-access object for the database on demand. Each instance holds a database and a
 * fixed index, and invoke() maps that index to the matching DAO implementation, so this one
 * Function0 class can stand in for fourteen different lazy DAO suppliers. Every invoke() call
 * constructs a new DAO, so repeated calls on one instance give separate objects of the same type.
 */
package app.dao;

import com.dormerix.app.database.ChatMessageDao_Impl;
import com.dormerix.app.database.CommentDao_Impl;
import com.dormerix.app.database.EntityDao_Impl;
import com.dormerix.app.database.IdeaDao_Impl;
import com.dormerix.app.database.LocalFilesDao_Impl;
import com.dormerix.app.database.NotifMessageDao_Impl;
import com.dormerix.app.database.PendingUploadDao_Impl;
import com.dormerix.app.database.PrivacyPolicyDao_Impl;
import com.dormerix.app.database.QuestionDao_Impl;
import com.dormerix.app.database.RecommendDao_Impl;
import com.dormerix.app.database.StoryDao_Impl;
import com.dormerix.app.database.StoryParagraphDao_Impl;
import com.dormerix.app.database.DormerixDatabase_Impl;
import com.dormerix.app.database.UserDao_Impl;
import com.dormerix.app.database.VoterDao_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0 {
    /**
     * Fixed at construction and picks which DAO invoke() builds. The values 0 to 12 each select
     * one type, and any other value, such as 13 or -1, falls to the default comment DAO.
     */
    public final int index;
    /**
     * Passed to every DAO constructor, so all DAOs from one factory share this database.
     */
    public final DormerixDatabase_Impl database;

    public DaoFactory(DormerixDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: return new PendingUploadDao_Impl(this.database);
            case 1: return new StoryDao_Impl(this.database);
            case 2: return new StoryParagraphDao_Impl(this.database);
            case 3: return new ChatMessageDao_Impl(this.database);
            case 4: return new NotifMessageDao_Impl(this.database);
            case 5: return new PrivacyPolicyDao_Impl(this.database);
            case 6: return new LocalFilesDao_Impl(this.database);
            case 7: return new RecommendDao_Impl(this.database);
            case 8: return new VoterDao_Impl(this.database);
            case 9: return new UserDao_Impl(this.database);
            case 10: return new EntityDao_Impl(this.database);
            case 11: return new IdeaDao_Impl(this.database);
            case 12: return new QuestionDao_Impl(this.database);
            default: return new CommentDao_Impl(this.database);
        }
    }
}
