/*
 * Chooses actions like ZenSpeedAI, but draws its own candidates from the sorted Grob ground and
 * air lists. It also gives the opponent a fixed ground list. The constructor wires up shared
 * state: a BelleNex simulator over Grob.gameData, this player's motion data, sorted actions, empty
 * energy-filtered lists and a time budget. getDoAction reuses the knocked-down/guard structure.
 * When it is not delegating to speedAct, it adds a random pick between two orderings of movement
 * actions.
 */
package AI;

import enumerate.Action;
import enumerate.State;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import bellenex.BelleNex;

import util.Grob;

public class ZenVsSpring extends BaseAI {

    @Override
    void setRootActions() {

        myacts = my.getState() != State.AIR ? Grob.actionGround.toArray(new Action[Grob.actionGround.size()])
                : Grob.actionAir.toArray(new Action[Grob.actionAir.size()]);

        // When STAND_D_DB_BB passes the energy check for !Grob.playerNumber, STAND_D_DF_FA and
        // STAND_D_DF_FB are dropped from the candidates.
        if (calc.isEnoughEnergy(Action.STAND_D_DB_BB, !Grob.playerNumber)) {
            List<Action> tmpActs = new ArrayList<>();
            for (Action act : myacts) {
                if (act == Action.STAND_D_DF_FA
                    || act == Action.STAND_D_DF_FB) {
                    continue;
                }

               tmpActs.add(act);
            }
            myacts = tmpActs.toArray(new Action[tmpActs.size()]);
            tmpActs = null;
        }

        // ジャンプの後、１５フレーム以内接近しない
        if (simFrameData.getFramesNumber() - Grob.jumpLastFrame < 15) {
            List<Action> tmpActs = new ArrayList<>();
            for (Action act : myacts) {
                if (!Grob.containsCommand(act)) {
                    tmpActs.add(act);
                }
            }
            myacts = tmpActs.toArray(new Action[tmpActs.size()]);
            tmpActs = null;
        }


        // The opponent's ground candidates are a fixed set of eleven actions, and the air
        // candidates are the shared Grob list.
        oppacts = opp.getState() != State.AIR ?
                new Action[] { Action.FORWARD_WALK, Action.DASH,
                        Action.STAND_A, Action.CROUCH_A, Action.CROUCH_B,
                        Action.STAND_FA, Action.CROUCH_FA, Action.CROUCH_FB,
                        Action.STAND_F_D_DFB,
                        Action.STAND_D_DB_BB, Action.STAND_D_DF_FC
                      }
                : Grob.actionAirOpp.toArray(new Action[Grob.actionAirOpp.size()]);
    }

    public ZenVsSpring() {

        System.err.println("ZenVsSpring");

        simulator = new BelleNex(Grob.gameData);

        // Grob.motion holds this player's motion table and is loaded before Grob.sortActions runs.
        Grob.motion = Grob.gameData.getMotionData(Grob.playerNumber);
        Grob.sortActions();

        myActionsEnoughEnergy = new LinkedList<>();
        oppActionsEnoughEnergy = new LinkedList<>();

        // This evaluates to 16,500,000.
        budgetTime = 165000000/10;

    }

    @Override
    public Action getDoAction() {
        Action myAct = my.getAction();
        LinkedList<Action> moveActs;
        if ((myAct != Action.DOWN && myAct != Action.RISE && myAct != Action.CHANGE_DOWN)
                || opp.getState() == State.AIR) {

            if (myHittingActions.size() > 0) {
                return speedAct();
            }

            else if (rnd.nextInt(10) > 5) {
                if (distance < 300) {
                    moveActs = calc.getEnoughEnergyActions(true,
                            Action.FOR_JUMP, Action.FORWARD_WALK, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
                } else {
                    moveActs = calc.getEnoughEnergyActions(true,
                            Action.FORWARD_WALK, Action.FOR_JUMP, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
                }

            } else {
                // Both distance cases here request FORWARD_WALK first.
                if (distance < 300) {
                    moveActs = calc.getEnoughEnergyActions(true,
                            Action.FORWARD_WALK, Action.FOR_JUMP, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
                } else {
                    moveActs = calc.getEnoughEnergyActions(true,
                            Action.FORWARD_WALK, Action.FOR_JUMP, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
                }

            }
            return moveActs.get(0);

        } else {

            // The guard choice matches ZenSpeedAI, with attackType 2 giving a standing guard and
            // anything else a crouching guard.
            if (lastOppAttackMotion.attackType == 2) {
                return Action.STAND_GUARD;
            } else {
                return Action.CROUCH_GUARD;
            }
        }
    }


}
