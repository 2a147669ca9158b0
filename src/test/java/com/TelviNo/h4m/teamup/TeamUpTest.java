/*
 * Robolectric tests of the line-up screens reached from Main's section 4, which lead from keeper
 * through defence, midfield, attack, substitutes, and captain and set pieces to
 * GeneratedFormation. Each slot button starts TeamUpChoose, whose chosen row is handed back to the
 * screen through returnResult. Choices are checked both on the button texts and in the players
 * table's Posizione column, which ties placing, replacing, clearing and the final reset together.
 * An incomplete line-up is expected to be refused at the last step.
 */
package com.TelviNo.h4m.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.TelviNo.h4m.AppTest;
import com.TelviNo.h4m.Main;
import com.TelviNo.h4m.R;
import com.TelviNo.h4m.model.Player;
import com.TelviNo.h4m.ormliteinterface.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeamUpTest extends AppTest {

    /**
     * Holds the TeamUpChoose built by the latest choose call, so a test can still read that
     * candidate list after the choice has been returned.
     */
    private TeamUpChoose choose;

    /** Taps a slot button and then the given row of the candidate list; returns that row's name. */
    private String choose(Activity screen, int button, int row) {
        click(screen, button);
        // Taking the intent off the queue here means later getNextStartedActivity checks on the
        // same screen only see what happens afterwards.
        Intent started = shadowOf(screen).getNextStartedActivity();
        choose = Robolectric.buildActivity(TeamUpChoose.class, started).setup().get();
        ListView list = choose.getListView();
        View view = list.getAdapter().getView(row, null, list);
        // The name is read from the row before it is clicked, so the return value is the text the
        // slot should show afterwards.
        String name = ((TextView) view.findViewById(R.id.teamup_player_name)).getText().toString();
        // Row 0 clears the slot and row 1 picks a player, as clearingASlotFreesItsPlayer shows;
        // position and id are both passed as row.
        list.performItemClick(view, row, row);
        returnResult(screen, choose, started);
        return name;
    }

    private static void assertChosen(Activity screen, int button, String name) {
        // A slot button shows the chosen player's name, or its placeholder label when the slot is
        // empty.
        assertEquals(name, text(screen, button));
    }

    @Test
    public void wholeLineUpReachesTheGeneratedFormation() throws Exception {
        Main main = downloadedMain();
        section(main, 4);
        TeamUpKeeper keeper = next(main, TeamUpKeeper.class);
        String k = choose(keeper, R.id.keeper_k, 1);
        assertChosen(keeper, R.id.keeper_k, k);
        click(keeper, R.id.keeper_down);
        TeamUpDefence defence = next(keeper, TeamUpDefence.class);
        for (int slot : new int[] {R.id.defence_rb, R.id.defence_lb, R.id.defence_cd1, R.id.defence_cd2}) {
            assertChosen(defence, slot, choose(defence, slot, 1));
        }
        click(defence, R.id.defence_down);
        TeamUpMidfield midfield = next(defence, TeamUpMidfield.class);
        for (int slot : new int[] {R.id.midfield_rw, R.id.midfield_lw, R.id.midfield_im1, R.id.midfield_im2}) {
            assertChosen(midfield, slot, choose(midfield, slot, 1));
        }
        click(midfield, R.id.midfield_down);
        TeamUpAttack attack = next(midfield, TeamUpAttack.class);
        String fw1 = choose(attack, R.id.forward_fw1, 1);
        assertChosen(attack, R.id.forward_fw1, fw1);
        assertChosen(attack, R.id.forward_fw2, choose(attack, R.id.forward_fw2, 1));
        click(attack, R.id.attack_confirm);
        TeamUpSub subs = next(attack, TeamUpSub.class);
        String pr = choose(subs, R.id.teamup_sub_rw, 1);
        assertChosen(subs, R.id.teamup_sub_rw, pr);
        for (int slot : new int[] {R.id.teamup_sub_im1, R.id.teamup_sub_im2, R.id.teamup_sub_im3, R.id.teamup_sub_lw}) {
            assertChosen(subs, slot, choose(subs, slot, 1));
        }
        click(subs, R.id.teamup_sub_down);
        TeamUpCapSet capSet = next(subs, TeamUpCapSet.class);
        String captain = choose(capSet, R.id.teamup_capset_c, 1);
        assertChosen(capSet, R.id.teamup_capset_c, captain);
        String taker = choose(capSet, R.id.teamup_capset_sp, 1);
        assertChosen(capSet, R.id.teamup_capset_sp, taker);
        // the set-pieces list shows each candidate's set-pieces skill
        ListView takers = choose.getListView();
        View row = takers.getAdapter().getView(1, null, takers);
        Player best = (Player) takers.getAdapter().getItem(1);
        String[] levels = main.getResources().getStringArray(R.array.player_abilities);
        assertEquals(main.getString(R.string.setpieces), ((TextView) row.findViewById(R.id.teamup_player_skill1_text)).getText().toString());
        // The skill is shown as a word from player_abilities at the index getSetPiecesSkill gives;
        // for example a skill of 5 shows levels[5].
        assertEquals(levels[best.getSetPiecesSkill()], ((TextView) row.findViewById(R.id.teamup_player_skill1)).getText().toString());

        click(capSet, R.id.teamup_capset_down);
        GeneratedFormation formation = next(capSet, GeneratedFormation.class);
        assertEquals(k, text(formation, R.id.teamup_generated_k));
        assertEquals(fw1, text(formation, R.id.teamup_generated_fw1));
        assertEquals(pr, text(formation, R.id.teamup_generated_pr));
        assertEquals(captain, text(formation, R.id.teamup_generated_cap));
        assertEquals(taker, text(formation, R.id.teamup_generated_set));
        // Only cd1 and cd2 were filled, so cd3 keeps its placeholder label l_teamup_cd and its
        // order spinner is hidden, while cd2's spinner offers one entry for each ordini_dc item.
        assertEquals(main.getString(R.string.l_teamup_cd), text(formation, R.id.teamup_generated_cd3));
        assertEquals(View.INVISIBLE, formation.findViewById(R.id.spinner_cd3).getVisibility());
        Spinner cd2 = (Spinner) formation.findViewById(R.id.spinner_cd2);
        assertEquals(View.VISIBLE, cd2.getVisibility());
        assertEquals(main.getResources().getStringArray(R.array.ordini_dc).length, cd2.getAdapter().getCount());

        // the menu button returns keeping the line-up, confirm frees everyone
        DatabaseHelper db = db(main);
        click(formation, R.id.teamup_generated_menu);
        assertEquals(Main.class.getName(), shadowOf(formation).getNextStartedActivity().getComponent().getClassName());
        // 1 keeper, 4 defenders, 4 midfielders, 2 forwards and 5 substitutes make 16 placed
        // players; the captain and the taker come from among them and add none.
        assertEquals(16, db.getPlayerDao().queryBuilder().where().ne("Posizione", "NA").countOf());
        click(formation, R.id.teamup_generated_confirm);
        // Confirm goes back to Main with FLAG_ACTIVITY_CLEAR_TOP set and is expected to reset
        // Posizione, Capitano and CPiaz for every player.
        Intent back = shadowOf(formation).getNextStartedActivity();
        assertEquals(Main.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        for (Player p : db.getPlayerDao().queryForAll()) {
            assertEquals("NA", p.getPosizione());
            assertEquals(0, p.getCapitano());
            assertEquals(0, p.getCPiaz());
        }
    }

    @Test
    public void clearingASlotFreesItsPlayer() throws Exception {
        Main main = downloadedMain();
        section(main, 4);
        TeamUpKeeper keeper = next(main, TeamUpKeeper.class);
        String first = choose(keeper, R.id.keeper_k, 1);
        // choosing another player frees the previous holder
        String second = choose(keeper, R.id.keeper_k, 1);
        assertChosen(keeper, R.id.keeper_k, second);
        DatabaseHelper db = db(main);
        // Only one player may hold K, which means the first keeper was put back to NA.
        List<Player> placed = db.getPlayerDao().queryForEq("Posizione", "K");
        assertEquals(1, placed.size());
        assertTrue(!first.equals(second));
        // Row 0 empties the slot: the button falls back to l_teamup_k and no player is left at K.
        choose(keeper, R.id.keeper_k, 0);
        assertChosen(keeper, R.id.keeper_k, main.getString(R.string.l_teamup_k));
        assertEquals(0, db.getPlayerDao().queryForEq("Posizione", "K").size());
    }

    @Test
    public void incompleteLineUpIsRefused() throws Exception {
        Main main = downloadedMain();
        section(main, 4);
        TeamUpKeeper keeper = next(main, TeamUpKeeper.class);
        choose(keeper, R.id.keeper_k, 1);
        // Defence, midfield and attack are passed without any choice, so the line-up stays short.
        click(keeper, R.id.keeper_down);
        TeamUpDefence defence = next(keeper, TeamUpDefence.class);
        click(defence, R.id.defence_down);
        TeamUpMidfield midfield = next(defence, TeamUpMidfield.class);
        click(midfield, R.id.midfield_down);
        TeamUpAttack attack = next(midfield, TeamUpAttack.class);
        click(attack, R.id.attack_confirm);
        TeamUpSub subs = next(attack, TeamUpSub.class);
        // a substitute keeper is the only other candidate once the keeper is placed
        choose(subs, R.id.teamup_sub_rw, 1);
        click(subs, R.id.teamup_sub_down);
        TeamUpCapSet capSet = next(subs, TeamUpCapSet.class);
        String captain = choose(capSet, R.id.teamup_capset_c, 1);
        assertChosen(capSet, R.id.teamup_capset_c, captain);
        // nobody may take set pieces: the keeper and the substitutes are left out
        click(capSet, R.id.teamup_capset_sp);
        // The set-pieces chooser is built from the started intent, which also empties the queue,
        // so the null check below concerns only the down button.
        TeamUpChoose none = Robolectric.buildActivity(TeamUpChoose.class, shadowOf(capSet).getNextStartedActivity()).setup().get();
        // With no candidate, TeamUpChoose shows at_least_one_titolare and is expected to stay
        // open.
        assertEquals(main.getString(R.string.at_least_one_titolare), dialogMessage());
        click(capSet, R.id.teamup_capset_down);
        // The down button refuses the short line-up with teamup_error and starts nothing.
        assertEquals(main.getString(R.string.teamup_error), dialogMessage());
        assertNull(shadowOf(capSet).getNextStartedActivity());
        assertTrue(!none.isFinishing());
    }
}
