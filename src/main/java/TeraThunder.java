/*
 * Framework entry point for the AI. initialize stores side and game data in Grob, builds the
 * shared simulator, maps the character name and picks a BaseAI subclass. getInformation forwards
 * each frame to that AI. processing turns its chosen action into a command for CommandCenter
 * unless a skill input is still pending, and roundEnd updates win and time statistics in Grob.
 */
import AI.BaseAI;
import AI.ZenGeneral;
import AI.ZenSpeedAI;
import AI.ZenVsSpring;

import aiinterface.AIInterface;
import aiinterface.CommandCenter;

import enumValue.CharName;

import enumerate.Action;

import bellenex.BelleNex;

import struct.FrameData;
import struct.GameData;
import struct.Key;

import util.Grob;

public class TeraThunder implements AIInterface
{
    private Key inputKey;
    private FrameData frameData;
    private CommandCenter cc;
    
    BaseAI ai;
    
    public void setAIMode()
    {
        System.out.println("Call First Get Information");
        
        // ZEN against an opponent named exactly MctsAi or SampleMctsAi gets ZenSpeedAI. ZEN
        // against a name containing Spring or spring gets ZenVsSpring, any other ZEN gets
        // ZenGeneral, and every other character gets BaseAI.
        if(Grob.charName == CharName.ZEN && Grob.gameData.getAiName(!Grob.playerNumber).equals("MctsAi") ||
           Grob.charName == CharName.ZEN && Grob.gameData.getAiName(!Grob.playerNumber).equals("SampleMctsAi"))
        {
            ai = new ZenSpeedAI();
        }
        else if(Grob.charName == CharName.ZEN && Grob.gameData.getAiName(!Grob.playerNumber).contains("Spring") || 
                Grob.charName == CharName.ZEN && Grob.gameData.getAiName(!Grob.playerNumber).contains("spring")){
            ai = new ZenVsSpring();
        }
        else if(Grob.charName == CharName.ZEN)
        {
            ai = new ZenGeneral();
        }
        else
        {
            ai = new BaseAI();
        }
    }
    
    public void close()
    {
        System.gc();
        System.out.println("Close AI!");
    }
    
    public void getInformation(FrameData fd)
    {
        frameData = fd;
        
        ai.getInformation(frameData);
    }
    
    /**
     * Order matters here: playerNumber and gameData must be stored in Grob before BelleNex and
     * the BaseAI constructor read them, and charName must be set before setAIMode reads it.
     */
    public int initialize(GameData gd, boolean player)
    {
        System.out.println("Initialize! nocommandhill");
        
        inputKey = new Key();
        Grob.playerNumber = player;
        frameData = new FrameData();
        cc = new CommandCenter();
        Grob.gameData = gd;
        Grob.simulator = new BelleNex(Grob.gameData);
        
        String s_charName = Grob.gameData.getCharacterName(Grob.playerNumber);
        if(s_charName.equals("ZEN")) Grob.charName = CharName.ZEN;
        else if(s_charName.equals("GARNET")) Grob.charName = CharName.GARNET;
        else Grob.charName = CharName.OTHER;

        setAIMode();
        
        return 0;
    }
    
    public Key input()
    {
        return inputKey;
    }
    
    public void processing()
    {
        // Nothing is chosen for an empty frame or once the remaining time reaches zero.
        if(!frameData.getEmptyFlag() && frameData.getRemainingTimeMilliseconds() > 0)
        {
            // While a previous command is still being entered, its next keys are sent instead of
            // choosing a new action.
            if(cc.getSkillFlag())
            {
                inputKey = cc.getSkillKey();
            }
            else
            {
                inputKey.empty();
                cc.setFrameData(frameData, Grob.playerNumber);
                
                cc.skillCancel();
                
                Action act = ai.getDoAction();
                // Jumps and command actions set the frame used by setRootActions' 15-frame filter.
                if(act.equals(Action.JUMP) || act.equals(Action.BACK_JUMP) || act.equals(Action.FOR_JUMP) || Grob.containsCommand(act))
                    Grob.jumpLastFrame = ai.simFrameData.getFramesNumber();
                
                String key = act.name();
                // Guards are sent as a run of repeated "4" or "1" tokens (22 and 18 of them);
                // every other action is sent by its enum name.
                if(act.equals(Action.STAND_GUARD)){
                    key = "4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4 4";
                } 
                else if(act.equals(Action.CROUCH_GUARD)){
                    key = "1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1";
                }
                else if(ai.simFrameData.getFramesNumber() - Grob.jumpLastFrame < 15){
                    Grob.containsCommand(act);
                }
                Grob.lastMyAction = act;
                cc.commandCall(key);
            }
        }
    }
    
    
    public void roundEnd(int p1Hp, int p2Hp, int frames)
    {
        System.out.println("Round End!");
        
        double framescore = frames;

        float reward = 0;
        // `>` binds tighter than `&`, so each line tests side and HP together; player true is P1.
        // A round counts as a win only when my HP is strictly higher.
        if(Grob.playerNumber & p1Hp > p2Hp) reward = 1;
        if(!Grob.playerNumber & p2Hp > p1Hp) reward = 1;
        if(reward > 0) Grob.p0winCnt++;
        else Grob.p0loozeCnt++;
        // framescore is the round's frame count, but 4200 when the opponent still has HP. Example:
        // a KO at 3000 frames adds 3000, a time-out adds 4200.
        if(Grob.playerNumber && p2Hp > 0) framescore = 4200;
        if(!Grob.playerNumber && p1Hp > 0) framescore = 4200;
        Grob.p0winTime += framescore;
        
        String winstr = reward > 0 ? "WIN" : "LOOSE";
        
        System.err.println(TeraThunder.class.toString() + "\t" + Grob.p0winCnt + "\t/\t" + (Grob.p0winCnt + Grob.p0loozeCnt));
        System.err.println(TeraThunder.class.toString() + "\t" + winstr + "\twinrate\t" + (Grob.p0winCnt / (double)(Grob.p0winCnt + Grob.p0loozeCnt)));
        // Mean framescore over every round counted so far, wins and losses alike.
        System.err.println("framescore\t" + framescore + "\tmean\t" + (Grob.p0winTime / (Grob.p0winCnt + Grob.p0loozeCnt)));
        System.err.flush();
        
        cc.skillCancel();
        inputKey.empty();
    }
}
