/*
 * Hands each of its seven operations to one injected ICorporativoTareasProgramadasGestor, keeping
 * the argument order and returning the gestor's result where there is one. The operations cover
 * creating work places from an input path, migrating staff profiles, several data exchanges driven
 * by company, user, client type and record count, and a header query. Every method carries the
 * NoTransaction marker from the shared DAO utilities. No other state is kept, so the gestor must
 * be set before any call.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.kruger.utilitario.dao.commons.annotations.NoTransaction;
import ec.com.smx.corpv2.dto.DatoCorpCabeceraIntegracionIcorpDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.gestor.ICorporativoTareasProgramadasGestor;
import ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio;

import java.io.IOException;
import java.util.Collection;

public class CorporativoTareasProgramadasServicio implements ICorporativoTareasProgramadasServicio {

	/**
	 * Package-private rather than private, so same-package code as well as the setter can read or
	 * replace it; it is never null-checked.
	 */
	ICorporativoTareasProgramadasGestor corporativoTareasProgramadasGestor;
	
	public void setCorporativoTareasProgramadasGestor(
			ICorporativoTareasProgramadasGestor corporativoTareasProgramadasGestor) {
		this.corporativoTareasProgramadasGestor = corporativoTareasProgramadasGestor;
	}

	/**
	 * @see ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio#crearLugarSubLugarTrabajo(Integer,String,String)
	 */
	@NoTransaction
	public void crearLugarSubLugarTrabajo(Integer codigoCompania, String userId, String pathEntrada) throws CorporativoException, IOException{
		// This is the only method here that also declares IOException, so an I/O failure raised by
		// the gestor reaches the caller unchanged.
		corporativoTareasProgramadasGestor.crearLugarSubLugarTrabajo(codigoCompania, userId, pathEntrada);
	}
	
	/**
	 * @see ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio#migrarFuncionariosPerfil(Integer,String,String)
	 */
	@NoTransaction
	public void migrarFuncionariosPerfil(Integer codigoCompania, String userId, String pathEntrada){
		// Declares no checked exception, so only unchecked failures from the gestor can leave this
		// method.
		corporativoTareasProgramadasGestor.migrarFuncionariosPerfil(codigoCompania, userId, pathEntrada);
	}

	/**
	 * @see ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio#integrarDatosCorpSistar(Integer, String,String,Integer)
	 */
	@NoTransaction
	public void integrarDatosCorpSistar(Integer codigoCompania, String userId, String tipoCliente, Integer cantidadRegistros)
			throws CorporativoException {
		// tipoCliente and cantidadRegistros go through untouched; no default or bounds are applied
		// here, so a null count reaches the gestor as null.
		corporativoTareasProgramadasGestor.integrarDatosCorpSistar(codigoCompania, userId,tipoCliente, cantidadRegistros);
	}

	/**
	 * @see ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio#integrarDatosSistarICorp(Integer, String,Integer)
	 */
	@NoTransaction
	public void integrarDatosSistarICorp(Integer codigoCompania, String userId, Integer cantidadRegistros) throws CorporativoException {
		// The gestor method is spelled integrarDatosSistarIcorp, differing only in letter case
		// from this method's name, which matters when searching for callers.
		corporativoTareasProgramadasGestor.integrarDatosSistarIcorp(codigoCompania, userId, cantidadRegistros);
	}

	/** 
	 * @see ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio#actualizarCrearDatosCorp(java.lang.Integer, java.lang.String, java.lang.String, java.lang.Integer)
	 */
	@NoTransaction
	public void actualizarCrearDatosCorp(Integer codigoCompania, String userId, String tipoCliente, Integer cantidadRegistros) throws CorporativoException {
		corporativoTareasProgramadasGestor.actualizarCrearDatosCorp(codigoCompania, userId, tipoCliente, cantidadRegistros);
	}

	/** 
	 * @see ec.com.smx.corpv2.servicio.ICorporativoTareasProgramadasServicio#actualizarDatosCorpSistar(java.lang.Integer, java.lang.String, java.lang.Integer)
	 */
	@NoTransaction
	public void actualizarDatosCorpSistar(Integer codigoCompania, String userId,
			Integer cantidadRegistros) throws CorporativoException {
		corporativoTareasProgramadasGestor.actualizarDatosCorpSistar(codigoCompania, userId, cantidadRegistros);
	}

	@NoTransaction
	public Collection<DatoCorpCabeceraIntegracionIcorpDTO> obtenerDatosCabeceraIntegracionIcorp(
			DatoCorpCabeceraIntegracionIcorpDTO datoCorpCabeceraIntegracionIcorpDTO) throws CorporativoException {
		// The DTO is used only as the query argument and is passed as-is; the gestor's collection
		// is returned directly.
		return corporativoTareasProgramadasGestor.obtenerDatosCabeceraIntegracionIcorp(datoCorpCabeceraIntegracionIcorpDTO);
	}
}
