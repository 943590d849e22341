/*
 * Chooses one fighting-game action per frame for the controlled player by simulating ahead with a
 * BelleNex simulator. getInformation must run before getDoAction: it projects the received frame
 * 14 frames forward, or copies it early in the round, and stores both characters. It also builds a
 * Calculator, narrows the candidate lists through setRootActions and gathers the actions that
 * score HP damage. getDoAction may guard while knocked down; otherwise speedAct simulates each
 * candidate for 60 frames against several opponent replies and ranks them by who is hit first.
 * Side, motion data, action lists and the last jump frame are shared through Grob.
 */
package AI;

import enumerate.Action;
import enumerate.State;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import bellenex.BelleNex;

import struct.CharacterData;
import struct.FrameData;
import struct.MotionData;

import util.Calculator;
import util.Grob;

public class BaseAI {
	/**
	 * Base frame for every simulation in this class; TeraThunder also reads its frame number to
	 * record jumps.
	 */
	public FrameData simFrameData;
	BelleNex simulator;
	Calculator calc;
	int distance;
	double bestScore;

	CharacterData my, opp;

	LinkedList<Action> myActionsEnoughEnergy; // 自分の行動のうちエネルギー足りる
												// 方
	LinkedList<Action> oppActionsEnoughEnergy;
	LinkedList<Action> myHittingActions = new LinkedList<Action>();
	/**
	 * Remembers the most recent opponent motion with positive hit damage; it stays null until one
	 * is seen, and getDoAction reads it while my character is down.
	 */
	MotionData lastOppAttackMotion = null;
	Action[] myacts;
	Action[] oppacts;
	Action bestact;

	long budgetTime;
	long start;
	/**
	 * Seeded with 0, so each instance repeats the same sequence of random picks.
	 */
	Random rnd = new Random(0);

	/**
	 * Takes the ground or air list from my state, and does the same for the opponent. Within 15
	 * frames of Grob.jumpLastFrame it drops every action for which Grob.containsCommand is true.
	 * Example: a jump recorded at frame 100 seen at frame 110 gives 10 < 15, so those actions are
	 * removed.
	 */
	void setRootActions() {
		// 空中or地上でアクションリストを絞って適用
		myacts = my.getState() != State.AIR
				? Grob.actionGround.toArray(new Action[Grob.actionGround.size()])
				: Grob.actionAir.toArray(new Action[Grob.actionAir.size()]);
		// ジャンプ直後は特定の行動を削除
		if (simFrameData.getFramesNumber() - Grob.jumpLastFrame < 15) {
			List<Action> tmpActs = new ArrayList<Action>();
			for (Action act : myacts) {
				if (!Grob.containsCommand(act)) {
					tmpActs.add(act);
				}
			}
			myacts = tmpActs.toArray(new Action[tmpActs.size()]);
			tmpActs = null;
		}
		oppacts = opp.getState() != State.AIR
				? Grob.actionGroundOpp.toArray(new Action[Grob.actionGroundOpp.size()])
				: Grob.actionAirOpp.toArray(new Action[Grob.actionAirOpp.size()]);
	}

	/**
	 * Every action in myacts with a positive calc.getHpScore joins myHittingActions, which is
	 * cleared first so only this frame's actions remain.
	 */
	void setMyHittingAction() {
		bestScore = -9999;
		bestact = null;

		myHittingActions.clear();

		for (Action ac : myacts) {
			double hpScore = calc.getHpScore(ac);
			MotionData mo = Grob.motion.get(ac.ordinal());
			if (hpScore > 0.0) {
				myHittingActions.add(ac);
				// A knockdown adds 30, while startup and cancel frames only break ties. Example:
				// hpScore 20, knockdown, startup 10, cancelable 40 gives 20 + 30 − 0.1 − 0.004 =
				// 49.896.
				double turnScore = hpScore + (mo.attackDownProp ? 30.0 : 0.0) - mo.attackStartUp * 0.01
						- mo.cancelAbleFrame * 0.0001;
				if (turnScore > bestScore) {
					bestScore = turnScore;
					bestact = ac;
				}
			}
		}
	}

	/**
	 * Grob.gameData and Grob.playerNumber must already be set; this replaces Grob.motion with this
	 * player's motion data and sorts the action lists.
	 */
	public BaseAI() {
		System.err.println("BaseAI");

		simulator = new BelleNex(Grob.gameData);
		Grob.motion = Grob.gameData.getMotionData(Grob.playerNumber);
		Grob.sortActions();

		myActionsEnoughEnergy = new LinkedList<Action>();
		oppActionsEnoughEnergy = new LinkedList<Action>();

		// 16.5 ms expressed in nanoseconds (16,500,000), the same unit as System.nanoTime used for
		// start.
		budgetTime = (long) (1000000 * 16.5);
	}

	public void close() {
	}

	public void getInformation(FrameData frameData) {
		start = System.nanoTime();

		// A negative frame number skips every update, so the fields keep the previous frame's
		// values.
		if (frameData.getFramesNumber() >= 0) {
			MotionData oppmo = Grob.motion.get(frameData.getCharacter(!Grob.playerNumber).getAction().ordinal());
			if (oppmo.getAttackHitDamage() > 0)
				lastOppAttackMotion = oppmo;

			// Below frame 14 the frame is copied as is; from then on it is simulated 14 frames
			// ahead with no queued actions for either side.
			if(frameData.getFramesNumber() < 14){
				simFrameData = new FrameData(frameData);
			}
			else{
				simFrameData = simulator.simulate(frameData, Grob.playerNumber, null, null, 14);
			}
			distance = simFrameData.getDistanceX();
			my = simFrameData.getCharacter(Grob.playerNumber);
			opp = simFrameData.getCharacter(!Grob.playerNumber);
			calc = new Calculator(simFrameData, Grob.playerNumber, Calculator.NONACT);

			setRootActions();

			// Energy-filtered lists; advancedFrame takes the opponent's move from the head of the
			// second list.
			myActionsEnoughEnergy = calc.getEnoughEnergyActions(Grob.playerNumber, myacts);
			oppActionsEnoughEnergy = calc.getEnoughEnergyActions(!Grob.playerNumber, oppacts);
			setMyHittingAction();
		}
	}

	/**
	 * Positive when my character has more HP than the opponent.
	 */
	public double getHPScore(FrameData argFrame) {
		double my = argFrame.getCharacter(Grob.playerNumber).getHp();
		double opp = argFrame.getCharacter(!Grob.playerNumber).getHp();
		return my - opp;
	}

	public FrameData advanceOneStep(FrameData argFrame, Deque<Action> myActs, Deque<Action> oppActs) {
		// Each queued own action accounts for 14 frames, e.g. two actions simulate 28 frames.
		int simulate_time = myActs.size() * 14;
		return simulator.simulate(argFrame, Grob.playerNumber, myActs, oppActs, simulate_time);
	}
	
	/**
	 * Applies seq one action at a time, each step simulating 14 frames from the previous result
	 * while the opponent repeats one fixed action.
	 */
	public FrameData advancedFrame(Action[] seq){
		Deque<Action> myActs = new LinkedList<Action>();
		Deque<Action> oppActs = new LinkedList<Action>();
		FrameData tmpFrameData = new FrameData(simFrameData);
		
		oppActs.add(oppActionsEnoughEnergy.get(0));
		for(int i = 0; i < seq.length; i++){
			myActs.add(seq[i]);
			tmpFrameData = advanceOneStep(tmpFrameData, myActs, oppActs);
			// Removes the action just added, so each step queues exactly one own action.
			myActs.pop();
		}
		return tmpFrameData;
	}

	public Action rndAct() {
		// Needs a non-empty myHittingActions, since Random.nextInt rejects a bound of 0.
		return myHittingActions.get(rnd.nextInt(myHittingActions.size()));
	}

	/**
	 * First records, frame by frame for 60 frames, the opponent-HP-minus-my-HP score with neither
	 * side acting. It then returns the first opponent action whose score beats that baseline at
	 * any frame, or a random hitting action if none does.
	 */
	public Action speedOppAct() {
		HashMap<Integer, Integer> baseMap = new HashMap<Integer, Integer>();
		int sim_time = 60;
		{
			LinkedList<Action> myAct = new LinkedList<Action>();
			LinkedList<Action> oppAct = new LinkedList<Action>();
			FrameData afterFrame = simFrameData;
			for (int t = 1; t <= sim_time; t++) {
				afterFrame = Grob.simulator.simulate(afterFrame, Grob.playerNumber, myAct, oppAct, 1);
				int score = afterFrame.getCharacter(!Grob.playerNumber).getHp()
						- afterFrame.getCharacter(Grob.playerNumber).getHp();
				baseMap.put(t, score);
			}
		}

		for (Action act : oppacts) {
			LinkedList<Action> myAct = new LinkedList<Action>();
			LinkedList<Action> oppAct = new LinkedList<Action>();
			oppAct.add(act);
			FrameData afterFrame = simFrameData;
			for (int t = 1; t <= sim_time; t++) {
				afterFrame = Grob.simulator.simulate(afterFrame, Grob.playerNumber, myAct, oppAct, 1);
				int score = afterFrame.getCharacter(!Grob.playerNumber).getHp()
						- afterFrame.getCharacter(Grob.playerNumber).getHp();
				if (score > baseMap.get(t)) {
					return act;
				}
			}
		}
		return rndAct();
	}
	
	/**
	 * Same baseline test as speedOppAct, but collects every opponent action that beats it instead
	 * of returning the first.
	 */
	public LinkedList<Action> speedOppActs(){
		HashMap<Integer, Integer> baseMap = new HashMap<Integer, Integer>();
		int sim_time = 60;
		{
			LinkedList<Action> myAct = new LinkedList<Action>();
			LinkedList<Action> oppAct = new LinkedList<Action>();
			FrameData afterFrame = simFrameData;
			for (int t = 1; t <= sim_time; t++) {
				afterFrame = Grob.simulator.simulate(afterFrame, Grob.playerNumber, myAct, oppAct, 1);
				int score = afterFrame.getCharacter(!Grob.playerNumber).getHp()
						- afterFrame.getCharacter(Grob.playerNumber).getHp();
				baseMap.put(t, score);
			}
		}
		LinkedList<Action> retActs = new LinkedList<Action>();
		

		for (Action act : oppacts) {
			LinkedList<Action> myAct = new LinkedList<Action>();
			LinkedList<Action> oppAct = new LinkedList<Action>();
			oppAct.add(act);
			FrameData afterFrame = simFrameData;
			for (int t = 1; t <= sim_time; t++) {
				afterFrame = Grob.simulator.simulate(afterFrame, Grob.playerNumber, myAct, oppAct, 1);
				int score = afterFrame.getCharacter(!Grob.playerNumber).getHp()
						- afterFrame.getCharacter(Grob.playerNumber).getHp();
				if (score > baseMap.get(t)) {
					retActs.add(act);
					break;
				}
			}
			// The check follows each add, so at most four actions are returned.
			if(retActs.size() > 3) return retActs;
		}
		return retActs;
	}

	/**
	 * Hit frames are counted from startFrame; a side with no hit since then gets 61, past the
	 * 60-frame window. The result is the opponent's offset minus mine. Example: mine at 10 and
	 * none for the opponent gives 61 − 10 = 51.
	 */
	int getHitScore(FrameData frameData, int startFrame) {
		int inf = 61;
		int myHitFrame = frameData.getCharacter(Grob.playerNumber).getLastHitFrame() - startFrame;
		if (myHitFrame < 0)
			myHitFrame = inf;
		int oppHitFrame = frameData.getCharacter(!Grob.playerNumber).getLastHitFrame() - startFrame;
		if (oppHitFrame < 0)
			oppHitFrame = inf;

		return oppHitFrame - myHitFrame;
	}
	
	/**
	 * For each action in myacts, simulates 60 frames against oppNextAct and adds the weighted hit
	 * score to scoreMap. Scores therefore sum over repeated calls.
	 */
	public void setActionScore(HashMap<Action, Integer> scoreMap, Action[] acs, Action oppNextAct, int weight){
		int simTime = 60;
		for (Action act : myacts) {
			LinkedList<Action> myAct = new LinkedList<Action>();
			LinkedList<Action> oppAct = new LinkedList<Action>();
			oppAct.add(oppNextAct);

			// Guard actions are queued 15 times in a row instead of once.
			if (act.equals(Action.AIR_GUARD) || act.equals(Action.CROUCH_GUARD) || act.equals(Action.STAND_GUARD)) {
				for (int k = 0; k < 15; k++)
					myAct.add(act);
			} else
				myAct.add(act);

			FrameData afterFrame = Grob.simulator.simulate(simFrameData, Grob.playerNumber, myAct, oppAct, simTime);
			
			int hitscore = getHitScore(afterFrame, simFrameData.getFramesNumber()) * weight;

			if (scoreMap.containsKey(act)) {
				int newscore = scoreMap.get(act) + hitscore;
				scoreMap.replace(act, newscore);
			} else
				scoreMap.put(act, hitscore);
		}
		
	}

	/**
	 * Scores every candidate against the opponent standing, doing moveAct, and doing each
	 * threatening action, then picks only among hitting actions.
	 */
	public Action speedAct() {
		HashMap<Action, Integer> scoreMap = new HashMap<Action, Integer>();
		// Local center distance, shadowing the distance field.
		int distance = Math.abs(my.getCenterX() - opp.getCenterX());

		Action moveAct = null;
		// Leading on HP picks a forward jump under 300 pixels, otherwise a forward walk; tied or
		// behind picks a back step.
		if (my.getHp() - opp.getHp() > 0) {
			if (distance < 300) {
				moveAct = Action.FOR_JUMP;
			} else {
				moveAct = Action.FORWARD_WALK;
			}
		} else {
			moveAct = Action.BACK_STEP;
		}
		
		LinkedList<Action> soActs = speedOppActs();

		setActionScore(scoreMap, myacts, Action.STAND, 1);
		setActionScore(scoreMap, myacts, moveAct, 1);

		for (Action act: soActs) {
			setActionScore(scoreMap, myacts, act, 1);
		}
		int bestHitScore = -100000;
		Action bestAct = null;
		// myHittingActions is a subset of myacts, so each has a scoreMap entry; on equal scores
		// the earlier action wins.
		for (Action act : myHittingActions) {
			int hitscore = scoreMap.get(act);
			if (hitscore > bestHitScore) {
				bestHitScore = hitscore;
				bestAct = act;
			}
		}

		if (bestAct != null)
			return bestAct;
		else {
			return rndAct();
		}
	}

	public Action getDoAction() {
		Action myAct = my.getAction();
		// A down or rising character guards only while the opponent is not airborne: standing if
		// the last remembered attack has attackType 2, crouching otherwise.
		if (myAct == Action.DOWN || myAct == Action.RISE || myAct == Action.CHANGE_DOWN) {
			if (opp.getState() != State.AIR) {
				if (lastOppAttackMotion.attackType == 2) {
					return Action.STAND_GUARD;
				} else {
					return Action.CROUCH_GUARD;
				}
			}
		}

		if (myHittingActions.size() > 0)
			return speedAct();

		else {
			// nextInt(10) > 5 holds for 6 to 9, a 40% chance. Only the close-range list in this
			// branch puts the forward jump first; each branch returns the head of the list calc
			// returns.
			if (rnd.nextInt(10) > 5) {
				LinkedList<Action> moveActs = (distance < 300)
						? calc.getEnoughEnergyActions(true, Action.FOR_JUMP, Action.FORWARD_WALK, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP)
								: calc.getEnoughEnergyActions(true, Action.FORWARD_WALK, Action.FOR_JUMP, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
				return moveActs.get(0);
			} else {
				LinkedList<Action> moveActs = (distance < 300)
						? calc.getEnoughEnergyActions(true, Action.FORWARD_WALK, Action.FOR_JUMP, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP)
								: calc.getEnoughEnergyActions(true, Action.FORWARD_WALK, Action.FOR_JUMP, Action.JUMP, Action.BACK_JUMP, Action.BACK_STEP);
				return moveActs.get(0);
			}
		}
	}
}
