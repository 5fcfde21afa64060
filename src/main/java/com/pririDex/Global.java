package com.pririDex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class Global
{
	public static float scaleX,scaleY;
	public static int screenWidth,screenHeight,posXGameLoop,centerX,centerY,cantidadDeNiveles,vitalidad,formacionY,formacionX,velocity,objetivoZombies;
	public static Random rnd=new Random();
	public static float tiempoEntreFilas,escalaAvion;	
	public static boolean yaRateo=false;
	public static boolean rabbit=false;
	public static int anchoCurrentDani,positionDani;
	public static int velocityMark=(int)(0.5f*Global.screenHeight);
	public static int bottomPanel,cantCuchillo,cantAviones,cantMotosierra,cantTanques,cantElectric,cantLanzallamas;
	public static int recordZombies;
	public static BitmapFont font,fontPesos;	
	public static boolean indicadorPosArma=true;
	public static int posTiemblaZombie=0;
	public static float tiempoEntreLlamas=0.15f;
	/**
	 * The three sounds are created when Global is first loaded, so nothing may touch Global before
	 * the libGDX application and its audio exist.
	 */
	public static Sound mp3Split=Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/split.ogg"));
	public static Sound mp3Explosion=Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/soundExplosion.ogg"));
	public static Sound mp3Plane=Gdx.app.getAudio().newSound(Gdx.files.internal("data/sounds/soundPlane.ogg"));
	
	public static TextureRegion titleLevel=null;
	public static TextureRegion imageLevel=null;
	public static int currentLevel=1;
	public static int nivelAlcanzado=1;
	public static int nivelAlcanzadoEasy=1,nivelAlcanzadoMedium=1,nivelAlcanzadoHard=1;	
	public static int currentZombiesDead=0;
	public static int dineroDisponible=0,dineroDisponibleEasy=0,dineroDisponibleMedium=0,dineroDisponibleHard=0;
	public static String currentDifficult="Easy",saveFileName="zombieScores.dat";
	public static ArrayList<Arma> enablesArmas; 
	public static int[] zombiesDeadByLevel;
	static int sizeCarril;
	public static int offsetDead,offsetFormacionX,offsetObjetivo;
	public static float offsetVelocity,offsetTiempoFilas;
	
	/**
	 * This must run before LoadLevel, Save or Load. Until it runs, enablesArmas and
	 * zombiesDeadByLevel are null.
	 */
	public static void LoadAssets()
	{
		cantidadDeNiveles=12;
		
		// There are 12 levels times 3 difficulties, so 36 kill records. Easy uses 0-11, Normal
		// 12-23 and Hard 24-35, and offsetDead holds where each block starts.
		zombiesDeadByLevel=new int[cantidadDeNiveles*3];
		
		for(int i=0;i<zombiesDeadByLevel.length;i++)
			zombiesDeadByLevel[i]=0;
		enablesArmas = new ArrayList<Arma>();
	}
	
	
	/**
	 * Call LoadOffset first, because every value here adds the current difficulty's offsets. An id
	 * outside 1-12 matches no branch, leaves the previous level's formation in place and leaves
	 * enablesArmas empty.
	 */
	public static void LoadLevel(int id,boolean cargarZombies,TextureAtlas _atlas,TextureAtlas _atlasAnimations)
	{
		currentLevel=id;
		currentZombiesDead=0;
		enablesArmas.clear();
		
		// The record slot is offsetDead+id-1. For example, Hard level 3 reads slot 24+3-1=26.
		recordZombies=zombiesDeadByLevel[offsetDead+id-1];
		/**
		 * Si se carga el nivel 1, entonces se establecen sus variables correspondientes...
		 */
		if(id==1)
		{
			formacionX=offsetFormacionX+4;				//Convoy horizontal
			formacionY=12;							//Convoy vertical
			// Normal level 1 gives 4*12-5=43 zombies. Easy level 1 gives 3*12-6=30.
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+5f;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			// The speed scales with screen height and is truncated to int. With screenHeight 800,
			// Normal gives 0.16*800=128 and Easy gives (0.16-0.028)*800=105.6, stored as 105.
			velocity=(int)((0.16f+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			//Se generan verdaderamente las armas posibles para este nivel, si también el zombie;-)
			Arma arma=new Escopeta("Escopeta",_atlas);
			// Slot 0 must be added before slot 1, because add(1, ...) on an empty list throws
			// IndexOutOfBoundsException.
			Global.enablesArmas.add(0,arma);	
			arma=new Motosierra(_atlas);
			Global.enablesArmas.add(1,arma);	
			
		}
		/**
		 * Se carga el nivel2,entonces se establecen sus variables correspondientes
		 */
		else
		if(id==2)
		{
			formacionX=offsetFormacionX+5;			//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+5;						//Tiempo entre fila y fila
			vitalidad=300;	//vitalidad de cada zombie
			velocity=(int)((0.095f+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			//Se generan verdaderamente las armas posibles para este nivel, si también el zombie;-)
			Arma arma=new LanzaGranadas(_atlas,cargarZombies);
			Global.enablesArmas.add(0,arma);
			arma=new Escopeta("Ametralladora",_atlas);
			Global.enablesArmas.add(1,arma);
		}
		/**
		 * Se carga el nivel3, entonces se establecen sus variables correspondientes
		 */
		else
		if(id==3)
		{
			formacionX=offsetFormacionX+4;			//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+6;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			velocity=(int)((0.09f+offsetVelocity)*screenHeight);	//Velocidad de avanze
			
			Arma arma=new Escopeta("Pistola",_atlas);
			Global.enablesArmas.add(0,arma);
			arma=new Lanzallamas(_atlas,cargarZombies);
			Global.enablesArmas.add(1,arma);
		}
		/**
		 * Se carga el nivel4, entonces se establecen sus varibles correspondientes
		 */
		else
		if(id==4)
		{
			formacionX=offsetFormacionX+3;			//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo;  				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+5;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			sizeCarril=Global.screenWidth/formacionX;
			velocity=(int)((0.11+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			Arma arma=new Escopeta("Cuchillo",_atlas);
			Global.enablesArmas.add(0,arma);	
			arma=new Motosierra(_atlas);
			Global.enablesArmas.add(1,arma);
		}
		/**
		 * Se carga el nivel5, entonces se establecen sus variables correspondients
		 */
		else
		if(id==5)
		{
			formacionX=offsetFormacionX+6;				//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo;  				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+6;						//Tiempo entre fila y fila
			vitalidad=300;	//vitalidad de cada zombie
			sizeCarril=Global.screenWidth/formacionX;
			velocity=(int)((0.12+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			Arma arma=new Escopeta("Ametralladora",_atlas);
			Global.enablesArmas.add(0,arma);	
			arma=new Electric(_atlas,_atlasAnimations);
			Global.enablesArmas.add(1,arma);	
		}
		else
		if(id==6)
		{
			formacionX=offsetFormacionX+3;			//Convoy horizontal
			formacionY=15;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo;  				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+5;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			sizeCarril=Global.screenWidth/formacionX;
			velocity=(int)((0.12+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			Arma arma=new LanzaMinas(_atlas,_atlasAnimations);
			Global.enablesArmas.add(0,arma);	
			arma=new Motosierra(_atlas);
			Global.enablesArmas.add(1,arma);
		}
		
		else
		if(id==7)
		{
			formacionX=offsetFormacionX+4;				//Convoy horizontal
			formacionY=12;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+4;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			velocity=(int)((0.12f+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			//Se generan verdaderamente las armas posibles para este nivel, si también el zombie;-)
			Arma arma=new Escopeta("Escopeta",_atlas);
			Global.enablesArmas.add(0,arma);	
			arma=new Motosierra(_atlas);
			Global.enablesArmas.add(1,arma);	
			
		}
		/**
		 * Se carga el nivel8,entonces se establecen sus variables correspondientes
		 */
		else
		if(id==8)
		{
			formacionX=offsetFormacionX+5;				//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+5;						//Tiempo entre fila y fila
			vitalidad=300;	//vitalidad de cada zombie
			velocity=(int)((0.095f+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			//Se generan verdaderamente las armas posibles para este nivel, si también el zombie;-)
			Arma arma=new LanzaGranadas(_atlas,cargarZombies);
			Global.enablesArmas.add(0,arma);
			arma=new Escopeta("Ametralladora",_atlas);
			Global.enablesArmas.add(1,arma);
		}
		/**
		 * Se carga el nivel9, entonces se establecen sus variables correspondientes
		 */
		else
		if(id==9)
		{
			formacionX=offsetFormacionX+4;				//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+5;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			velocity=(int)((0.1f+offsetVelocity)*screenHeight);	//Velocidad de avanze
			
			Arma arma=new Escopeta("Pistola",_atlas);
			Global.enablesArmas.add(0,arma);
			arma=new Lanzallamas(_atlas,cargarZombies);
			Global.enablesArmas.add(1,arma);
		}
		/**
		 * Se carga el nivel10, entonces se establecen sus varibles correspondientes
		 */
		else
		if(id==10)
		{
			formacionX=offsetFormacionX+3;				//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+4;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			sizeCarril=Global.screenWidth/formacionX;
			velocity=(int)((0.115+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			Arma arma=new Escopeta("Cuchillo",_atlas);
			Global.enablesArmas.add(0,arma);	
			arma=new Motosierra(_atlas);
			Global.enablesArmas.add(1,arma);
		}
		/**
		 * Se carga el nivel11, entonces se establecen sus variables correspondientes
		 */
		else
		if(id==11)
		{
			formacionX=offsetFormacionX+6;				//Convoy horizontal
			formacionY=10;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo;  				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+5;						//Tiempo entre fila y fila
			vitalidad=300;	//vitalidad de cada zombie
			sizeCarril=Global.screenWidth/formacionX;
			velocity=(int)((0.125+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			Arma arma=new Escopeta("Ametralladora",_atlas);
			Global.enablesArmas.add(0,arma);	
			arma=new Electric(_atlas,_atlasAnimations);
			Global.enablesArmas.add(1,arma);	
		}
		else
		if(id==12)
		{
			formacionX=offsetFormacionX+3;				//Convoy horizontal
			formacionY=15;							//Convoy vertical
			objetivoZombies=formacionX*formacionY-offsetObjetivo; 				//Objetivo
			tiempoEntreFilas=offsetTiempoFilas+4.5f;						//Tiempo entre fila y fila
			vitalidad=200;	//vitalidad de cada zombie
			sizeCarril=Global.screenWidth/formacionX;
			velocity=(int)((0.135+offsetVelocity)*screenHeight);					//Velocidad de avanze
			
			Arma arma=new LanzaMinas(_atlas,_atlasAnimations);
			Global.enablesArmas.add(0,arma);	
			arma=new Motosierra(_atlas);
			Global.enablesArmas.add(1,arma);
		}
		
		
		// This is recomputed for every level. The smallest width is 2 (Easy, base 3 with offset
		// -1), so the division never hits zero for levels 1-12.
		sizeCarril=Global.screenWidth/formacionX;
	}
	
	/**
	 * "Easy" and "Normal" get their own slots. Any other name, including "Hard", is stored in the
	 * Hard slot.
	 */
	public static void Save(String diff)
	{
		if(diff=="Easy")
		{
			dineroDisponibleEasy=dineroDisponible;
			nivelAlcanzadoEasy=nivelAlcanzado;
		}
		else
		if(diff=="Normal")
		{
			dineroDisponibleMedium=dineroDisponible;
			nivelAlcanzadoMedium=nivelAlcanzado;
		}
		else
		{
			dineroDisponibleHard=dineroDisponible;
			nivelAlcanzadoHard=nivelAlcanzado;
		}
		
		
		FileHandle file = Gdx.files.external(Global.saveFileName);
		OutputStream out=null;
		try
		{
			// false overwrites the whole file instead of appending to it.
			out=file.write(false);
			if(out!=null)
			{
				// The record has 44 fields separated by ';': reached level for Easy, Normal and
				// Hard; money for Easy, Normal and Hard; the rating flag; 36 kill records; and the
				// rabbit flag. Load reads fields by these exact positions.
				String strOut=nivelAlcanzadoEasy+";";
				strOut+=nivelAlcanzadoMedium+";";
				strOut+=nivelAlcanzadoHard+";";
				strOut+=dineroDisponibleEasy+";";
				strOut+=dineroDisponibleMedium+";";
				strOut+=dineroDisponibleHard+";";
				
				// The flags are stored inverted. 0 means true and 1 means false.
				if(yaRateo)
					strOut+="0;";
				else
					strOut+="1;";
				
				for(int i=0;i<cantidadDeNiveles*3;i++)
				{
					strOut+=zombiesDeadByLevel[i]+";";
				}
				if(rabbit)
					strOut+="0;";
				else
					strOut+="1;";
				out.write(strOut.getBytes());
			}
		}
		catch(Exception e)
		{
			
		}
		finally
		{
			if(out!=null)
			{
				try
				{
					out.close();
				}
				catch(Exception e)
				{
					
				}
			}
		}
	}
	
	/**
	 * This reads currentDifficult and ignores its parameter, so set currentDifficult first. An
	 * unknown name leaves the previous offsets unchanged.
	 */
	public static void LoadOffset(String dif)
	{
		if(currentDifficult=="Easy")
		{
			offsetDead=0;
			offsetFormacionX=-1;
			offsetVelocity=-0.028f;
			offsetTiempoFilas=-0.5f;
			offsetObjetivo=6;
		}
		else
		if(currentDifficult=="Normal")
		{
			offsetDead=12;
			offsetFormacionX=0;
			offsetVelocity=0;
			offsetTiempoFilas=0f;
			offsetObjetivo=5;
		}
		else
		if(currentDifficult=="Hard")
		{
			offsetDead=24;
			offsetFormacionX=1;
			offsetVelocity=0.035f;
			offsetTiempoFilas=1f;
			offsetObjetivo=4;
		}
	}
	
	public static void Load(String dif)
	{
		// The offsets of the current difficulty are set before reading.
		LoadOffset(dif);
		FileHandle file = Gdx.files.external(Global.saveFileName);
		try
		{
			String str=file.readString();
			
			if(str!=null)
			{
				String cads[]=str.split(";");
				nivelAlcanzadoEasy=Integer.parseInt(cads[0]);
				nivelAlcanzadoMedium=Integer.parseInt(cads[1]);
				nivelAlcanzadoHard=Integer.parseInt(cads[2]);
				dineroDisponibleEasy=Integer.parseInt(cads[3]);
				dineroDisponibleMedium=Integer.parseInt(cads[4]);
				dineroDisponibleHard=Integer.parseInt(cads[5]);
				int val=Integer.parseInt(cads[6]);
				if(val==0)
					yaRateo=true;
				else
					yaRateo=false;
				
				// All 36 records are taken from the file, fields 7-42, so that Save writes the other
				// difficulties' records back unchanged.
				for(int x=0;x<cantidadDeNiveles*3;x++)
					zombiesDeadByLevel[x]=Integer.parseInt(cads[7+x]);
				
				int aux=Integer.parseInt(cads[43]);
				if(aux==0)
					Global.rabbit=true;
				else
					Global.rabbit=false;
				
			}
		}
		catch(Exception e)
		{
			
		}
		
		// This copies the chosen difficulty's progress into the working fields. An unknown name
		// leaves them untouched.
		if(dif=="Easy")
		{
			nivelAlcanzado=nivelAlcanzadoEasy;
			dineroDisponible=dineroDisponibleEasy;
		}
		else
		if(dif=="Normal")
		{
			nivelAlcanzado=nivelAlcanzadoMedium;
			dineroDisponible=dineroDisponibleMedium;
		}
		else
		if(dif=="Hard")
		{
			nivelAlcanzado=nivelAlcanzadoHard;
			dineroDisponible=dineroDisponibleHard;
		}
	}
	
	/**
	 * Each weapon name pays a fixed amount per kill. Names not listed here add nothing.
	 */
	public static void aumentarDinero(String tipoMuerte)
	{
		if(tipoMuerte=="Cuchillo")
		{
			if(SumarDinero(55))
				dineroDisponible+=55;
		}
		else
		if(tipoMuerte=="Pistola")
		{
			if(SumarDinero(45))
				dineroDisponible+=45;
		}
		else
		if(tipoMuerte=="Ametralladora")
		{
			if(SumarDinero(40))
				dineroDisponible+=40;
		}
		else
		if(tipoMuerte=="Escopeta")
		{
			if(SumarDinero(35))
				dineroDisponible+=35;
		}
		else
		if(tipoMuerte=="Mina")
		{
			if(SumarDinero(40))
				dineroDisponible+=40;
		}
		else
		if(tipoMuerte=="Motosierra")
		{
			if(SumarDinero(35))
				dineroDisponible+=35;
		}
	}
	/**
	 * Money is capped at 999999. If adding would pass the cap, money is set to exactly the cap and
	 * false is returned so the caller skips its own add. For example, 999980+35 ends at 999999.
	 */
	public static boolean SumarDinero(int dinero)
	{
		boolean res;
		if(dineroDisponible+dinero>999999)
		{
			dineroDisponible=999999;
			res=false;
		}
		else
			res=true;
		
		
		return res;
	}
}
