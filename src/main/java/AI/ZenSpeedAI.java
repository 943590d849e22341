/*
 * Picks the next action for a fighting-game character. setRootActions builds its own candidate
 * actions (myacts) and the opponent's (oppacts), choosing a ground or air list from each side's
 * state. getDoAction then branches. If the character is not knocked down, or the opponent is
 * airborne, it either hands over to speedAct when myHittingActions is non-empty or takes the head
 * of a movement list. Otherwise it guards. speedAct tries a few fixed ground attacks first, then
 * falls back to a score table built over myacts.
 */
package AI;

import enumerate.Action;
import enumerate.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import util.Grob;

/**
 * 例：ZenSpeedAI
 */
public class ZenSpeedAI extends BaseAI {

    public ZenSpeedAI() {
        System.err.println("ZenSpeedAI");
    }

    @Override
    void setRootActions() {

        // The ground list holds movement, throws, normals and specials, while the air list holds
        // only aerial attacks.
        myacts = my.getState() != State.AIR ? new Action[]
                {   Action.FORWARD_WALK, Action.DASH, Action.JUMP, Action.FOR_JUMP,
                        Action.THROW_A, Action.THROW_B,
                        Action.STAND_A, Action.STAND_B, Action.CROUCH_A, Action.CROUCH_B,
                        Action.STAND_FA, Action.STAND_FB, Action.CROUCH_FA, Action.CROUCH_FB,
                        Action.STAND_F_D_DFA, Action.STAND_F_D_DFB, Action.STAND_D_DB_BB, Action.STAND_D_DF_FC,
                } : new Action[]
                {
                        Action.AIR_A, Action.AIR_B,
                        Action.AIR_DA, Action.AIR_DB, Action.AIR_FA, Action.AIR_FB,
                        Action.AIR_UA, Action.AIR_UB, Action.AIR_D_DF_FA, Action.AIR_D_DF_FB,
                        Action.AIR_F_D_DFA, Action.AIR_F_D_DFB, Action.AIR_D_DB_BA, Action.AIR_D_DB_BB
                };


        // ジャンプの後、１５フレーム以内接近しない
         if (simFrameData.getFramesNumber() - Grob.jumpLastFrame < 15) {
             // Candidates for which Grob.containsCommand is true are removed. For example, with a
             // jump at frame 100, frame 110 gives 10 < 15 and filters them, while frame 115 gives
             // 15 and keeps them.
             List<Action> tmpActs = new ArrayList<>();
             for (Action act : myacts) {
                 if (!Grob.containsCommand(act)) {
                     tmpActs.add(act);
                 }
             }
             myacts = tmpActs.toArray(new Action[tmpActs.size()]);
             tmpActs = null;
         }

        // Opponent candidates come from the shared Grob lists rather than a fixed array.
        oppacts = opp.getState() != State.AIR ?
                Grob.actionGroundOpp.toArray(new Action[Grob.actionGroundOpp.size()])
                : Grob.actionAirOpp.toArray(new Action[Grob.actionAirOpp.size()]);
    }

    @Override
    public Action speedAct() {
        HashMap<Action, Integer> scoreMap = new HashMap<>();

        // This local value shadows the distance used in getDoAction.
        int distance = Math.abs(my.getCenterX() - opp.getCenterX());
        LinkedList<Action> moveActs;
        Action checkedAct = null;
        // The shortcuts below apply only on the ground; an airborne character goes straight to
        // scoring.
        if (my.getState() != State.AIR) {
            moveActs = calc.getEnoughEnergyActions(false, Action.NEUTRAL);
            // checkedAct is assigned inside the condition so that the checked action is the one
            // returned.
            if (calc.canHitFromNow(checkedAct = Action.STAND_D_DF_FC, Grob.playerNumber)
                    && 100 <= distance && distance < 230) {
                return checkedAct;
            }

            // STAND_B is tested before CROUCH_FB, so CROUCH_FB is tried only when STAND_B's
            // minimum HP score against moveActs is not positive.
            if (calc.canHameWall(Grob.playerNumber, 50) && calc.getMinHpScore(checkedAct = Action.STAND_B, moveActs) > 0.0) {
                return checkedAct;
            }
            else if (calc.canHameWall(Grob.playerNumber, 50) && calc.getMinHpScore(checkedAct = Action.CROUCH_FB, moveActs) > 0.0) {
                return checkedAct;
            }

        }

        // setActionScore receives weight 2 for STAND, 1 for the opponent action predicted by
        // speedOppAct, and 4 for STAND_D_DF_FC below.
        setActionScore(scoreMap, myacts, Action.STAND, 2);
        setActionScore(scoreMap, myacts, speedOppAct(), 1);

        // The extra weight is given only when the opponent is grounded, that motion's attackSpeedX
        // is positive, and the energy check passes.
        if (opp.getState() != State.AIR
                && Grob.motion.get(Action.STAND_D_DF_FC.ordinal()).attackSpeedX > 0) {
            if (calc.isEnoughEnergy(Action.STAND_D_DF_FC, !Grob.playerNumber)) {
                setActionScore(scoreMap, myacts, Action.STAND_D_DF_FC, 4);
            }
        }

        // The strict comparison below keeps the earliest action in myacts order when scores tie.
        int bestHitScore = -100000;
        Action bestAct = null;

        for (Action act : myacts) {
            int hitscore = scoreMap.get(act);

            if (hitscore > bestHitScore) {
                bestHitScore = hitscore;
                bestAct = act;
            }
        }
        // bestAct stays null only if myacts is empty or no score exceeds -100000, and then a
        // random action is used.
        if (bestAct != null) {
            return bestAct;
        }

        return rndAct();
    }

    @Override
    public Action getDoAction() {
        Action myAct = my.getAction();

        if ((myAct != Action.DOWN && myAct != Action.RISE && myAct != Action.CHANGE_DOWN)
                || opp.getState() == State.AIR) {

            if (myHittingActions.size() > 0) {
                return speedAct();
            }
            LinkedList<Action> moveActs;
            // Under 300 pixels FOR_JUMP is listed first; otherwise FORWARD_WALK leads, and the
            // head of the returned list is used.
            if (distance < 300) {
                moveActs = calc.getEnoughEnergyActions(true, Action.FOR_JUMP,
                        Action.FORWARD_WALK, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
            } else {
                moveActs = calc.getEnoughEnergyActions(true, Action.FORWARD_WALK,
                        Action.FOR_JUMP, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
            }
            return moveActs.get(0);
        } else {

            // An attackType of 2 from the opponent's last attack selects a standing guard; any
            // other value selects a crouching guard.
            if (lastOppAttackMotion.attackType == 2) {
                return Action.STAND_GUARD;
            } else {
                return Action.CROUCH_GUARD;
            }

        }
    }
}
